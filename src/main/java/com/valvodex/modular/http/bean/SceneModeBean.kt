/*
 * Carries a scene mode with its serial number, status, plan list, name and remarks as a mutable
 * Parcelable; isCheck defaults to false.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SceneModeBean(
    var sn: String? = null,
    var mode: Int? = 0,
    var status: Int? = 0,
    var plan: MutableList<PlanDTO>? = null,
    var isCheck: Boolean = false,
    var name: String? = null,
    var remarks: String? = null,
) : Parcelable
