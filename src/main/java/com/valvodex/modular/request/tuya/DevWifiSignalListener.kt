/*
 * Turns the result of a device's Wi-Fi signal lookup into a status event of type 3 on the owning
 * request's device event stream, carrying the signal as an integer. Lookup errors are only logged.
 */
package com.valvodex.modular.request.tuya

import com.valvodex.modular.event.TuyaDeviceStatusEvent
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.sdk.api.WifiSignalListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DevWifiSignalListener(private val devId: String, private val owner: TuyaDeviceControlRequest) : WifiSignalListener {
    override fun onError(errorCode: String?, errorMsg: String?) {
        AppLog.debugNullable("onSignalValueFind error: devId=$devId, errorCode=$errorCode , errorMsg=$errorMsg")
    }

    override fun onSignalValueFind(signal: String?) {
        AppLog.debugNullable("onSignalValueFind: devId=$devId, signal=$signal")
        // A null or non-integer signal string becomes 0, so a parse failure and a reading of 0
        // look the same downstream; "70" becomes 70.
        val signalValue = signal?.toIntOrNull() ?: 0
        // The emit call may suspend, so it runs in the owner's scope and the SDK callback returns
        // without waiting for subscribers.
        owner.scope.launch(Dispatchers.Default) {
            owner._deviceEvents.emit(
                TuyaDeviceStatusEvent(3, devId, signalValue)
            )
        }
    }
}
