/*
 * Parcelable record of sn, timestamp, cmd and from, defaulting to null or zero.
 */
package com.valvodex.modular.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpandsDTO(
    var sn: String? = null,
    var timestamp: Long = 0,
    var cmd: Int = 0,
    var from: String? = null,
) : Parcelable
