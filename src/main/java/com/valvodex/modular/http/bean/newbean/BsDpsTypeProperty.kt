/*
 * Parcelable value holder for a property's numeric bounds, allowed range values, scale, step, type
 * and unit.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BsDpsTypeProperty(val max: Int, val maxlen: Int, val min: Int, val range: List<String>, val scale: Int, val step: Int, val type: String, val unit: String):Parcelable {
}
