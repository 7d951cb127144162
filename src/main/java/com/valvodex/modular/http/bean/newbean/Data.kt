/*
 * Holds a named pan, tilt and zoom setting plus seq as a Parcelable.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data (
    val name: String,
    val pan: Int,
    val seq: Int,
    val tilt: Int,
    val zoom: Int
):Parcelable
