/*
 * Fetches the device-share user list through a plain function that takes a Continuation. The
 * invoke method calls XMHttp.toGetShareDeviceList with 0, and the nested Callback resumes that
 * continuation from whichever method the client calls. A success reply resumes with a success
 * result tagged api 6 that carries the parsed DevShareDataBean. A transport error or an
 * unsuccessful reply goes through RequestErrorHandler with the message.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.devshare.DevShareDataBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DevShareUserListLambda : Function1<Continuation<FlowDataResult< DevShareDataBean?>>, Unit> {
    class Callback(val continuation: Continuation<FlowDataResult< DevShareDataBean?>>) : HttpCallBack<XMRspBase<Any>>(){
        override fun error(msg: String?) {
            RequestErrorHandler.resumeWithDataResult(
                6, FlowDataResult,
                null, msg ?: "",
                null, continuation
            )
        }

        override fun success(response: XMRspBase<Any>?) {
            // A null response fails this check and is reported as an error with an empty message.
            if (response?.isResult == true) {
                val data = response.getPayload( DevShareDataBean::class.java)
                continuation.resume(FlowDataResult.createSuccess(api = 6, data))
            } else {
                RequestErrorHandler.resumeWithDataResult(
                    6, FlowDataResult,
                    null, response?.msg ?: "",
                    null, continuation
                )
            }
        }
    }

    override fun invoke(continuation: Continuation<FlowDataResult< DevShareDataBean?>>) {
        XMHttp.toGetShareDeviceList(0, Callback(continuation))
    }
}
