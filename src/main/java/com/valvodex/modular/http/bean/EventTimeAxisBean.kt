/*
 * Pairs a list of EventHistory entries with size and total values.
 */
package com.valvodex.modular.http.bean

data class EventTimeAxisBean(
    val history_list: List<EventHistory>,
    val size: Int,
    val total: Int
)
