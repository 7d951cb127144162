/*
 * Mutable Parcelable pair of warm and cold values, both null until set.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorTemperaturePWM(
    var warm: Int? = null,
    var cold: Int? = null,
) : Parcelable
