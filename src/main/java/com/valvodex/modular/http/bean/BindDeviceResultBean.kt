/*
 * Parcelable bind outcome carrying a message, two flags and a serial number, all defaulted.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BindDeviceResultBean(
    var msg: String? = null,
    var success: Boolean = false,
    var result: Boolean = false,
    val sn: String? = null
): Parcelable
