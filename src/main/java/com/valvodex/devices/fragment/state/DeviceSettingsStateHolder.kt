/*
 * Keeps device settings state: power, connection, name and firmware text, plus a readiness flag
 * that is true only when both the network and SD card flags are true.
 */
package com.valvodex.devices.fragment.state

import androidx.lifecycle.ViewModel
import com.valvodex.modular.viewmodel.State

class DeviceSettingsStateHolder : ViewModel() {
    val isPowerOn = State(false, false)
    val isConnected = State(false, false)

    val deviceName = State("-", true)
    val firmwareVersion = State("-", true)

    val isNetworkAvailable = State(false, true)
    val isSdCardInserted = State(false, true)

    // 由上面两个状态组合得出
    val isSettingsReady = State.combine(isNetworkAvailable, isSdCardInserted) { net, card ->
        net && card
    }
}
