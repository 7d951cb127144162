/*
 * Holds an optional solar panel mode, angle and direction, each nullable and mutable.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation, so the fields need no manual writing or
 * reading.
 */
@Parcelize
data class SolarPanelControl(
    var mode: Int? = null,
    var angle: Int? = null,
    var direction: Int? = null
) : Parcelable
