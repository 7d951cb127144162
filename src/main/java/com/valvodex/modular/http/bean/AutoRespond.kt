/*
 * Holds nullable integer auto-respond settings, each defaulting to 0, as a Parcelable so it can be
 * passed between Android components.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoRespond(
    val auto_respond_from: Int? = 0,
    val auto_respond_switch: Int? = 0,
    val auto_respond_to: Int? = 0,
    val auto_respond_voice: Int? = 0,
    val auto_respond_week: Int? = 0
) : Parcelable {
    /**
     * Prints all five fields as name=value pairs; a null field appears as the text null.
     */
    override fun toString(): String {
        return "AutoRespond(auto_respond_from=$auto_respond_from, auto_respond_switch=$auto_respond_switch, auto_respond_to=$auto_respond_to, auto_respond_voice=$auto_respond_voice, auto_respond_week=$auto_respond_week)"
    }
}
