/*
 * Groups a start and end time, a list of label ids, a Local value and sn.
 */
package com.valvodex.modular.http.bean

data class EventHistory(
    val end_time: Long,
    val label: List<Int>,
    val local: Local,
    val sn: String,
    val start_time: Long
)
