/*
 * Completes the suspended home-list request. The reply is cast to XMRspBase, the devices in its
 * BindDeviceListBean payload are grouped into families through
 * XmDeviceRequest.assignDevicesToFamilies, and the continuation resumes with either that list or a
 * failure result. Each path resumes exactly once, since a second resume on the same continuation
 * throws.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class HomeListCallback(
    private val request: XmDeviceRequest,
    private val continuation: CancellableContinuation<FlowDataResult<BindDeviceListBean>>
) : HttpCallBack<XMRspBase<Any>>(){
    override fun error(message: String) {
        Log.e(classTag(), "getHomeList error: $message")
        continuation.resume(
            FlowDataResult.failureResult(
                message,
                ""
            )
        )
    }

    override fun success(data: XMRspBase<Any>?) {
        val bean = data as XMRspBase<*>?
        Log.i(classTag(), "getHomeList: $bean")
        if (bean != null && bean.isResult){
            val homeList = bean.getPayload(BindDeviceListBean::class.java)
            // An accepted reply without a payload still ends as a failure, with the message or an
            // empty string and an empty code.
            if (homeList != null) {
                XmDeviceRequest.assignDevicesToFamilies(request, homeList)
                continuation.resume(
                    FlowDataResult.successResult(
                        homeList
                    )
                )
                return
            }
            continuation.resume(FlowDataResult.failureResult(bean.msg ?: "", ""))
        }else{
            // The response code goes along as text; when the reply itself is null, both message
            // and code are null.
            continuation.resume(
                FlowDataResult.failureResult(
                    bean?.msg,
                    bean?.code?.toString()
                )
            )
        }
    }
}
