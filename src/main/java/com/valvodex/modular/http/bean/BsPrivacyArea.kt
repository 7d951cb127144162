/*
 * Parcelable privacy-mask rectangle: a line color plus x, y, w and h, all non-null ints defaulting
 * to zero.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BsPrivacyArea(
    var color: Int = 0, // 线条颜色
    var x: Int = 0, // 需转换成最终转换像素
    var y: Int = 0, // 需转换成最终转换像素
    var w: Int = 0, // 需转换成最终转换像素
    var h: Int = 0, // 需转换成最终转换像素
) : Parcelable
