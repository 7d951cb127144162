/*
 * Holds a count together with a date string and a Long time value.
 */
package com.valvodex.modular.http.bean

data class DateBean(val count: Int, val date: String, val time: Long)
