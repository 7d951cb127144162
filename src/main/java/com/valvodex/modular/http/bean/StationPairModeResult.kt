/*
 * Holds a station pairing-mode result; missing values default to empty strings or 0.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StationPairModeResult(
    val password: String = "",
    val result: Int = 0,
    val ssid: String = "",
    val msg: String = "",
) : Parcelable
