/*
 * Creates a family named familyName and reports the outcome as one FlowDataResult per collection.
 * collect suspends inside suspendCoroutine until an XMHttp callback hands cot to
 * RequestErrorHandler, then emits whatever value cot is resumed with. The flow is cold, so each
 * collect sends a new create request.
 */
package com.valvodex.modular.request.xm

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CreateHomeFlow(private val familyName:String):Flow<FlowDataResult<String>> {

    override suspend fun collect(collector: FlowCollector<FlowDataResult<String>>) {
        collector.emit(
            suspendCoroutine {cot->
                XMHttp.toCreateFamily(familyName, object : HttpCallBack<XMRspBase<*>>() {
                    override fun error(error: String?) {
                        RequestErrorHandler.resumeWithRequestError(4, FlowDataResult.Companion, null, error, null, cot)
                    }
                    override fun success(base: XMRspBase<*>?) {
                        // A null base fails this check, so it takes the error branch with a null
                        // message and a null code.
                        if (base?.isResult == true) {
                            RequestErrorHandler.resumeWithFlowDataResult(4, FlowDataResult.Companion, null, cot)
                        } else {
                            RequestErrorHandler.resumeWithRequestError(4, FlowDataResult.Companion, null, base?.msg, base?.code?.toString(), cot)
                        }
                    }
                })
            }
        )
    }
}
