/*
 * Parcelable pair of nullable integer x and y values, both defaulting to zero.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Area(var x: Int? = 0, var y: Int? = 0) : Parcelable
