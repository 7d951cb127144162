/*
 * Handles a tap on the speak-mode frame. It asks FunctionLimitManager whether walkie-talkie is
 * allowed for the saved region, the view model's current country and the device model. If refused,
 * it toasts the returned message; otherwise it requests audio permission, and
 * SpeakModePermissionCallback receives the result.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R
import com.valvodex.modular.utils.FunctionLimitManager
import com.valvodex.modular.utils.RegionUtils
import com.flyco.roundview.RoundFrameLayout

internal class SpeakModeClickListener(private val fragment: LiveFragment) : (RoundFrameLayout) -> Unit {
    override fun invoke(it: RoundFrameLayout) {
        val feature = FunctionLimitManager.Feature.WALKIE_TALKIE
        val params = FunctionLimitManager.FeatureParams(
            region = RegionUtils.getSavedRegion(),
            ipCountry = fragment.getLiveViewModel().currentCountry,
            deviceModel = fragment.getLiveViewModel().deviceInfoLiveData.value.cusUIDeviceModel ?: ""
        )
        // A null device model is sent as an empty string, so the check always gets a non-null
        // model.
        val result = FunctionLimitManager.checkFeature(feature, params)
        if (!result.isAvailable) {
            fragment.showToastMessage(result.message)
        } else {
            fragment.requestAudioPermission(
                fragment.getString(R.string.speak_permission_title),
                fragment.getString(R.string.speak_permission_tip),
                SpeakModePermissionCallback(fragment)
            )
        }
    }
}
