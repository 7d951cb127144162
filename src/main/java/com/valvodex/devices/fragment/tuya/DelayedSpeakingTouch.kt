/*
 * Builds a coroutine block that shows the loading dialog, sets data point "159" to false, waits
 * one second, then enables speaking.
 */
package com.valvodex.devices.fragment.tuya

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun DelayedSpeakingTouch(
    fragment: TuyaLiveFragment
): suspend CoroutineScope.() -> Unit = {
    fragment.showLoadingDialog2(true)
    fragment.viewModel.setDpValue("159", false)
    delay(1000)
    fragment.viewModel.setSpeakingEnabled(true)
}
