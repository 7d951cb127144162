/*
 * Groups nullable activity, sound and status values, each null when not passed in.
 */
package com.valvodex.modular.http.bean

data class PacketNotify(
    val activity: Int? = null,
    val sound: String? = null,
    val status: Int? = null
){
    override fun toString(): String {
        return "PacketNotify(activity=$activity, sound=$sound, status=$status)"
    }
}
