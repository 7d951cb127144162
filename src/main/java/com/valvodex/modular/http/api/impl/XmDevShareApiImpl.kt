/*
 * Checks share-device events for all users and returns them from a suspend function as a
 * FlowDataResult. FlowDataResult.suspendRun gives the block a continuation, reached as
 * this@suspendRun, and the anonymous HttpCallBack resumes it with the outcome. Both success and
 * error results are tagged api 6.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.homemgr.xm.XmShareInfoListBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.resume

object XmDevShareApiImpl : BaseApiImpl() {

    suspend fun checkShareDeviceEvent(): FlowDataResult<XmShareInfoListBean?> {
        return FlowDataResult.suspendRun {
            XMHttp.toGetAllUserShareDeviceEvent(object : HttpCallBack<XMRspBase<Any>>() {
                override fun error(msg: String?) {
                    // A transport failure resumes through RequestErrorHandler, with an empty
                    // message if msg is null.
                    RequestErrorHandler.resumeWithDataResult(
                        6, FlowDataResult,
                        null, msg ?: "",
                        null, this@suspendRun
                    )
                }

                override fun success(response: XMRspBase<Any>) {
                    // Only a reply marked as a result is parsed into XmShareInfoListBean.
                    // Otherwise its msg, or an empty string, becomes the error.
                    if (response.isResult) {
                        val data = response.getPayload(XmShareInfoListBean::class.java)
                        val result = FlowDataResult.createSuccess<XmShareInfoListBean?>(api = 6, data)
                        this@suspendRun.resume(result)
                    } else {
                        RequestErrorHandler.resumeWithDataResult(
                            6, FlowDataResult,
                            null, response.msg ?: "",
                            null, this@suspendRun
                        )
                    }
                }

            })
        } ?: run {
            // no result from the request: report a timeout
            FlowDataResult.createFailure(
                api = 6,
                code = null,
                msg = BaseApplication.appContext?.getString(R.string.app_request_timeout)
                    ?: "Time out",
                data = null,
            )
        }
    }

}
