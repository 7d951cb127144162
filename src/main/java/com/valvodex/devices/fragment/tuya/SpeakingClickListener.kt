/*
 * Toggles speaking on a click, but only while live status is 0. If the host is already speaking,
 * it first shows loading, sets data point "159" to false and waits a second in the fragment's
 * lifecycle scope; otherwise it toggles at once.
 */
package com.valvodex.devices.fragment.tuya

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SpeakingClickListener(
    private val fragment: TuyaLiveFragment
) : (Boolean) -> Unit {
    override fun invoke(isClicking: Boolean) {
        // A false click value and any non-zero live status both return here without any change.
        if (!isClicking || fragment.viewModel.liveStatus != 0)
            return
        if (fragment.viewModel.cameraStatus.hostSpeaking == true) {
            fragment.lifecycleScope.launch {
                fragment.showLoadingDialog2(true)
                fragment.viewModel.setDpValue("159", false)
                delay(1000)
                // The speaking flag is read after the delay, so the toggle uses the value it has
                // after the one-second wait.
                fragment.viewModel.setSpeakingEnabled(!fragment.viewModel.cameraStatus.speaking)
            }
        } else {
            fragment.viewModel.setSpeakingEnabled(!fragment.viewModel.cameraStatus.speaking)
        }
    }
}
