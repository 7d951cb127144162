/*
 * Pairs one DevEvent with a status code, message, result flag and timestamp.
 */
package com.valvodex.modular.http.bean

data class EventsBean(
    val code: Int,
    val msg: String,
    val devEvent: DevEvent,
    val result: Boolean,
    val timestamp: Long
)
