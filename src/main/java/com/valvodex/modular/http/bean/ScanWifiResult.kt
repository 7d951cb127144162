/*
 * Holds one Wi-Fi scan entry as a Parcelable value, filled directly or converted from a BLE
 * payload.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import com.xm.ble.bean.BleData
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScanWifiResult(
    val ssid: String? = null,
    val bssid: String? = null,
    val rssi: Int = 0,
    val auth: Boolean = true
) : Parcelable {

    /**
     * auth turns false only for payload auth codes 3 and 6; any other code, such as 0, gives true.
     */
    constructor(data: BleData.Payload) : this(data.ssid, data.bssid, data.rssi, data.auth != 3 && data.auth != 6)
}
