/*
 * Lets a visitor leave a shared family and emits one FlowDataResult per collection, suspending
 * collect in suspendCoroutine until the XMHttp callback resumes cot. Each collect sends a new exit
 * request.
 */
package com.valvodex.modular.request.xm

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VisitorExitShareFamilyFlow(private val familyId:String):Flow<FlowDataResult<String>> {
    override suspend fun collect(collector: FlowCollector<FlowDataResult<String>>) {
        collector.emit(
            suspendCoroutine {cot->
                XMHttp.toExitShareFamily(familyId, object : HttpCallBack<XMRspBase<Any>>() {
                    override fun error(error: String?) {
                        // A null error text is replaced with an empty string before it reaches
                        // RequestErrorHandler.
                        RequestErrorHandler.resumeWithRequestError(6, FlowDataResult.Companion, null, error ?: "", null, cot)
                    }
                    override fun success(base: XMRspBase<Any>) {
                        // Success is resumed here directly rather than through
                        // RequestErrorHandler, and carries familyId as the data so the collector
                        // knows which family was left.
                        if (base.isResult) {
                            cot.resume(FlowDataResult.success(familyId))
                        } else {
                            RequestErrorHandler.resumeWithRequestError(6, FlowDataResult.Companion, null, base.msg ?: "", null, cot)
                        }
                    }
                })
            }
        )
    }
}
