/*
 * Suspends a coroutine until the device-share SDK finishes sharing a list of devices with one
 * member, and turns its callback into a FlowDataResult.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun addShareDevByMemberId(memberId:Long,shares:List<TuyaShareDev>): FlowDataResult<Any> = suspendCancellableCoroutine{
    val list=mutableListOf<String>()
    shares.forEach {
        // Only device ids are sent, and a null devId still takes a slot as an empty string, so the
        // list keeps the size and order of shares.
        list.add(it.devId.orEmpty())
    }
    ThingHomeSdk.getDeviceShareInstance().addShareWithMemberId(memberId, list, object : IResultCallback {
        override fun onError(code: String?, error: String?) {
            RequestErrorHandler.resumeCancellableWithDataResult(6, FlowDataResult.Companion, null, error, null, it)
        }

        override fun onSuccess() {
            it.resumeWith(Result.success(FlowDataResult.success()))
        }
    })
}
