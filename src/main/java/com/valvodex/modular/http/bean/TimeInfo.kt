/*
 * Parcelable start and end Ints, both nullable and zero by default.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeInfo(
    val end: Int? = 0,
    val start: Int? = 0
) : Parcelable
