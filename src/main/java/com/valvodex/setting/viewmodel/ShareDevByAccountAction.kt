/*
 * Suspends the caller until the device-share SDK finishes adding a share for an account. It starts
 * `addShare` and hands the coroutine's continuation to `ShareDevByAccountCallback`, which resumes
 * it with the result.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.RegionUtils
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.ShareIdBean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One-shot suspending wrapper around the Tuya SDK share-device call.
 */
internal class ShareDevByAccountAction(
    private val homeId: Long,
    private val model: CountryModel,
    private val account: String,
    private val bean: ShareIdBean
) {

    /**
     * The phone country code is derived from `model`. `addShare` returns at once and the coroutine
     * waits until the callback resumes it.
     */
    suspend fun execute(): FlowDataResult<String> = suspendCancellableCoroutine { cont ->
        ThingHomeSdk.getDeviceShareInstance().addShare(
            homeId,
            RegionUtils.getTelCode(model),
            account,
            bean,
            true,
            ShareDevByAccountCallback(cont)
        )
    }
}
