/*
 * Handles a tap on the speak-mode image with the same walkie-talkie availability check as the
 * frame handler. A refusal is shown as a toast; otherwise audio permission is requested, and
 * SpeakModeImagePermissionCallback handles the outcome.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R
import android.widget.ImageView
import com.valvodex.modular.utils.FunctionLimitManager
import com.valvodex.modular.utils.RegionUtils

internal class SpeakModeImageClickListener(private val fragment: LiveFragment) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        val feature = FunctionLimitManager.Feature.WALKIE_TALKIE
        val params = FunctionLimitManager.FeatureParams(
            region = RegionUtils.getSavedRegion(),
            ipCountry = fragment.getLiveViewModel().currentCountry,
            deviceModel = fragment.getLiveViewModel().deviceInfoLiveData.value.cusUIDeviceModel ?: ""
        )
        // The device model falls back to an empty string when null, so the check never receives
        // null.
        val result = FunctionLimitManager.checkFeature(feature, params)
        if (!result.isAvailable) {
            fragment.showToastMessage(result.message)
        } else {
            fragment.requestAudioPermission(
                fragment.getString(R.string.speak_permission_title),
                fragment.getString(R.string.speak_permission_tip),
                SpeakModeImagePermissionCallback(fragment)
            )
        }
    }
}
