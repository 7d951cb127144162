/*
 * Parcelable holder for a time-format code and a time-zone string, both nullable.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZoneCtrl(
    val time_format: Int? = 0,
    val time_zone: String? = "",
) : Parcelable
