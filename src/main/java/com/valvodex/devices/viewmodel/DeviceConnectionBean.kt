/*
 * Holds the display state of a device's connection screen: the configured SSID, the network state,
 * the picture and background resources, the texts, and visibility flags for the Wi-Fi, Ethernet
 * and AP sections. The no-argument constructor builds the Ethernet default.
 */
package com.valvodex.devices.viewmodel

import android.view.View
import com.valvodex.devices.R
import com.valvodex.modular.base.BaseApplication

data class DeviceConnectionBean(
    var currentConfigureSSID: String?,
    var networkState: NetworkState,
    val picRes: Int,
    val picBgRes: Int,
    val connectionStateText: String?,
    val describe: String?,
) {
    /**
     * These flags sit in the class body, so equals, hashCode and copy ignore them, and every copy
     * starts with all three at GONE.
     */
    var wifiVisibility = View.GONE
    var ethernetVisibility = View.GONE
    var apVisibility = View.GONE

    /**
     * Both texts become null when BaseApplication.appContext is null.
     */
    constructor() : this(
        currentConfigureSSID = null,
        NetworkState.ETHERNET,
        picRes = R.mipmap.device_connect_ethpic_horizontal,
        picBgRes = R.mipmap.device_connect_eth_bg,
        connectionStateText = BaseApplication.appContext?.getString(R.string.eth_config),
        describe = BaseApplication.appContext?.getString(R.string.eth_config_info),
    )
}
