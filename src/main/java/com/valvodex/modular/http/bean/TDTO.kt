/*
 * Parcelable with four mutable Int fields, each defaulting to zero.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TDTO(
    var s: Int = 0,
    var e: Int = 0,
    var c: Int = 0,
    var m: Int = 0
) : Parcelable
