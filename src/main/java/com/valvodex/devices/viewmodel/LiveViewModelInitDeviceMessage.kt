/*
 * A shared no-op callback that takes a device message string and ignores it.
 */
package com.valvodex.devices.viewmodel

class LiveViewModelInitDeviceMessage : (String) -> Unit {
    companion object {
        val instance = LiveViewModelInitDeviceMessage()
    }

    override fun invoke(message: String) {}
}
