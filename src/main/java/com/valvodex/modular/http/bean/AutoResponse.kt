/*
 * Holds nullable auto-response settings, with integers defaulting to 0 and nested week data
 * defaulting to a new AutoResponseWeekData, as an Android Parcelable.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoResponse(
    val auto_response_switch: Int? = 0,
    val auto_response_voice: Int? = 0,
    val auto_response_week: Int? = 0,
    val auto_response_week_data: AutoResponseWeekData? = AutoResponseWeekData()
) : Parcelable {
    /**
     * The nested week data is printed through its own toString.
     */
    override fun toString(): String {
        return "AutoResponse(auto_response_switch=$auto_response_switch, auto_response_voice=$auto_response_voice, auto_response_week=$auto_response_week, auto_response_week_data=$auto_response_week_data)"
    }
}
