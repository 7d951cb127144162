/*
 * Suspends until the SDK returns the users a device is shared with, and resumes with the list or
 * throws the error through QueryDevShareUserListCallback.
 */
package com.valvodex.setting.viewmodel

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun queryDevShareUserList(devId: String): List<SharedUserInfoBean>? {
    return suspendCancellableCoroutine { continuation ->
        ThingHomeSdk.getDeviceShareInstance()
            .queryDevShareUserList(devId, QueryDevShareUserListCallback(continuation))
    }
}
