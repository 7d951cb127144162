/*
 * Pairs an integer w, default zero, with an optional TDTO list as one Parcelable value.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlanDTO(
    var w: Int = 0,
    var t: List<TDTO>? = null
) : Parcelable {
    /**
     * A null t prints as null.
     */
    override fun toString(): String {
        return "PlanDTO(w=$w, t=$t)"
    }
}
