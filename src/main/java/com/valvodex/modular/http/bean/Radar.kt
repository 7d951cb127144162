/*
 * Parcelable holder for two nullable integer radar fields, both defaulting to zero.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Radar(
    var radar_sen: Int? = 0,
    var radar_state: Int? = 0
) : Parcelable
