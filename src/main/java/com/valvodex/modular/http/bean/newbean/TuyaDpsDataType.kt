/*
 * Immutable parcelable description of one data point: code, id, name, mode, type, icon name and
 * property object.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuyaDpsDataType(
    val code: String,
    val iconname: String,
    val id: Int,
    val mode: String,
    val name: String,
    val property: BsDpsTypeProperty,
    val type: String
) : Parcelable
