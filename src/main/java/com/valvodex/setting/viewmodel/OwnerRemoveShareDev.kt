/*
 * Wraps the SDK's callback-based disableDevShare call for one shared device in a suspend function,
 * so callers can await the result as a FlowDataResult.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.ThingHomeSdk
import kotlinx.coroutines.suspendCancellableCoroutine

//取消单个设备的共享
suspend fun TuyaDevShareViewModel.ownerRemoveShareDev(
    shareDev: TuyaShareDev,
    shareId: Long
): FlowDataResult<TuyaShareDev> {
    // The coroutine stays suspended until OwnerRemoveShareDevCallback, which is given the
    // continuation and the device, resumes it; a null devId is sent as an empty string.
    return suspendCancellableCoroutine { continuation ->
        ThingHomeSdk.getDeviceShareInstance()
            .disableDevShare(shareDev.devId ?: "", shareId, OwnerRemoveShareDevCallback(continuation, shareDev))
    }
}
