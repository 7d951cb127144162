/*
 * One time zone record with six non-null fields, kept from shrinking by @Keep.
 */
package com.valvodex.devices

import androidx.annotation.Keep

@Keep
data class TimeZoneBeanItem(
    val abbr: String,
    val isdst: Boolean,
    val offset: Double,
    val text: String,
    val utc: List<String>,
    val value: String
)
