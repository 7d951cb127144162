package com.valvodex.devices.viewmodel

/**
 * Connection types a device can report, including offline.
 */
enum class NetworkState {
    OFFLINE,      // 离线
    WIFI,         // WiFi
    WIFI_5G,      // WiFi 5G
    ETHERNET      // 以太网
}
