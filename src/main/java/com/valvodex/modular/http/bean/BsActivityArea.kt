/*
 * Parcelable activity-area settings: edit flag, outline points, overlap count and sensitivity,
 * each nullable but defaulted.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BsActivityArea(
    var isEdit: Boolean? = false, // 是否处于编辑状态
    var area: MutableList<Area>? = ArrayList(), // 框线xywh的具体点
    var point: Int? = 0, // 重叠点个数
    var sensitivity: Int? = 0, // 灵敏度
) : Parcelable
