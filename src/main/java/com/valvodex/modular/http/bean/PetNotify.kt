/*
 * Groups nullable activity, sound and status values, the same fields and defaults as PacketNotify.
 */
package com.valvodex.modular.http.bean

data class PetNotify(
    val activity: Int? = null,
    val sound: String? = null,
    val status: Int? = null
){
    override fun toString(): String {
        return "PetNotify(activity=$activity, sound=$sound, status=$status)"
    }
}
