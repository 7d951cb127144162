/*
 * Groups a status code, message, result flag and timestamp around one EventTimeAxisBean payload.
 */
package com.valvodex.modular.http.bean

data class EventTimeAxisEntity(
    val code: Int,
    val msg: String,
    val payload: EventTimeAxisBean,
    val result: Boolean,
    val timestamp: Long
)
