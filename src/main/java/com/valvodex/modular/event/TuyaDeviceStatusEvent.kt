package com.valvodex.modular.event

/** A device's status changed: type 0 removed, 1 data changed, 2 online changed (data the flag), 3 Wi-Fi signal (data the value). */
data class TuyaDeviceStatusEvent(val type: Int, val devId: String, val data: Any?)
