/*
 * Parcelable holder for one security mode entry, passable through Bundles; only the mode number is
 * fixed.
 */
package com.valvodex.security.datamodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuyaSecurityModeItem(
    val mode: Int,
    var status: Int?,
    var isCheck: Boolean = false,
    var name: String? = null,
    var remarks: String? = null
): Parcelable
