package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WifiBean internal constructor(
    val rssi: Int = 0,//信号强度，无符号值，以 -dBm的方式表示的
    val chn: Int = 0,//wifi信道
    val ssid: String = "",
    /**
     * Wifi加密方式 无密码 = 0; WPA/WPA2 = 1; WEP = 2
     */
    val auth: Int = 0,
) : Parcelable
