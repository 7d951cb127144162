/*
 * Parcelable wrapper around a mutable list of WifiBean scan results.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScanWifiMqResult(
    val list: MutableList<WifiBean>
) : Parcelable
