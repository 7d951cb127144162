package com.valvodex.devices.fragment.tuya

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedSpeakingTouch(
    private val fragment: TuyaLiveFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.showLoadingDialog2(true)
        fragment.viewModel.setDpValue("159", false)
        delay(1000)
        // Unlike the click toggle, this always turns speaking on after the dp 159 reset and delay.
        fragment.viewModel.setSpeakingEnabled(true)
    }
}
