/*
 * Parcelable holder of a share level, which defaults to 0, and an optional, reassignable scene
 * list.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Custom(
    val share_level: Int? = 0,
    var scene_list: List<SceneModeBean>? = null
): Parcelable
