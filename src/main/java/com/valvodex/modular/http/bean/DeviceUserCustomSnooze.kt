/*
 * Snooze start, end and state for a device user; each field is nullable and defaults to null.
 */
package com.valvodex.modular.http.bean

data class DeviceUserCustomSnooze(
    val snooze_end: Long? = null,
    val snooze_start: Long?= null,
    val snooze_state: Int? = null
)
