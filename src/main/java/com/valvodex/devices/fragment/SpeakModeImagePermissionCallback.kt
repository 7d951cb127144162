/*
 * After an audio permission result, flips the view model's speak mode only if permission was
 * granted and the loading view is not visible. Otherwise speak mode stays as it was.
 */
package com.valvodex.devices.fragment

import android.view.View

internal class SpeakModeImagePermissionCallback(private val fragment: LiveFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted && fragment.mBinding.loading.visibility != View.VISIBLE) {
            fragment.getLiveViewModel().setSpeakMode(
                !fragment.getLiveViewModel().speakModeFlow.value
            )
        }
    }
}
