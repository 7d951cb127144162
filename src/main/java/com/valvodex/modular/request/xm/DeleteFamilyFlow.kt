/*
 * Deletes the family familyId and emits one FlowDataResult per collection, built the same way as
 * in CreateHomeFlow: collect stays suspended until an XMHttp callback passes cot to
 * RequestErrorHandler. Each collect sends a fresh delete request.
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

internal class DeleteFamilyFlow(private val familyId:String):Flow<FlowDataResult<String>> {

    override suspend fun collect(collector: FlowCollector<FlowDataResult<String>> ) {

        collector.emit(
        suspendCoroutine {cot->
        XMHttp.toDeleteFamily(familyId, object : HttpCallBack<XMRspBase<*>>() {
            override fun error(error: String?) {
                RequestErrorHandler.resumeWithRequestError(4, FlowDataResult.Companion, null, error, null, cot)
            }

            override fun success(base: XMRspBase<*>?) {
                // A null base counts as failure; unlike CreateHomeFlow, the error branch passes no
                // response code, only base.msg.
                if (base?.isResult == true) {
                    RequestErrorHandler.resumeWithFlowDataResult(4, FlowDataResult.Companion, null, cot)
                } else {
                    RequestErrorHandler.resumeWithRequestError(4, FlowDataResult.Companion, null, base?.msg, null, cot)
                }
            }
        })
            }
        )
    }
}
