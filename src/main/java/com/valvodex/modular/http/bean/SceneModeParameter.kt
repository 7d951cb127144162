/*
 * Mutable Parcelable of mode, status and plans; mode and status default to 0 but may be set to
 * null.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SceneModeParameter(
    var mode: Int? = 0,
    var status: Int? = 0,
    var plan: MutableList<PlanDTO>? = null,
): Parcelable
