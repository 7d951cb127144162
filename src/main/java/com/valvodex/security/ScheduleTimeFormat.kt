package com.valvodex.security

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/*
 * Clock times of the schedule screens. A schedule time is a time of day, so the screens format
 * and parse it in UTC to keep it free of any zone shift.
 */

private fun clockFormat(pattern: String, locale: Locale, timeZone: TimeZone): SimpleDateFormat =
    SimpleDateFormat(pattern, locale).apply { this.timeZone = timeZone }

/** "HH:mm", or "H:mm" when [isShort]. */
fun formatTime(
    time: Long,
    locale: Locale = Locale.getDefault(),
    timeZone: TimeZone = TimeZone.getDefault(),
    isShort: Boolean = false
): String = clockFormat(if (isShort) "H:mm" else "HH:mm", locale, timeZone).format(Date(time))

/** "HH:mm" when [is24Hour], otherwise the locale's short time (for example "1:30 PM"). */
fun formatTime(time: Long, zoned: TimeZone, is24Hour: Boolean = false): String =
    if (is24Hour) {
        clockFormat("HH:mm", Locale.getDefault(), zoned).format(Date(time))
    } else {
        DateFormat.getTimeInstance(DateFormat.SHORT).apply { timeZone = zoned }.format(Date(time))
    }

@JvmName("formatTimeMillis")
fun Long.formatTime(locale: Locale = Locale.getDefault(), timeZone: TimeZone = TimeZone.getDefault()): String =
    formatTime(this, locale, timeZone)

/** The "HH:mm" text as a time of day on 1 January 1970, or null when it is not one. */
fun parseTime(
    text: String,
    locale: Locale = Locale.getDefault(),
    timeZone: TimeZone = TimeZone.getDefault()
): Date? = try {
    clockFormat("HH:mm", locale, timeZone).parse(text)
} catch (e: ParseException) {
    null
}

@JvmName("parseTimeText")
fun String.parseTime(locale: Locale = Locale.getDefault(), timeZone: TimeZone = TimeZone.getDefault()): Date? =
    parseTime(this, locale, timeZone)
