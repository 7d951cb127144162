/*
 * Plain holder for an activity code, a sound string and a status, all nullable.
 */
package com.valvodex.modular.http.bean

data class VehicleNotify(
    val activity: Int? = null,
    val sound: String? = null,
    val status: Int? = null,
)
