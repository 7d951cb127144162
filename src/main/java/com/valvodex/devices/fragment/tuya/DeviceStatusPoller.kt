package com.valvodex.devices.fragment.tuya

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

// Repeats the request every 10 seconds for as long as the scope stays active
suspend fun CoroutineScope.pollDeviceStatus(fragment: TuyaDeviceSettingFragment, deviceId: String) {
    while (isActive) {
        // The wait comes first, so the first keep-alive is sent 10 s after polling starts, not at
        // once.
        delay(10000L)
        // Skips the request if the scope was cancelled during the wait.
        ensureActive()
        fragment.tuyaShareViewModel.requestKeepAlive(deviceId)
    }
}
