/*
 * Extension helpers that compare CalendarDay values field by field and convert them through
 * toCalendar into a Date, formatted text or month day bounds.
 */
@file:JvmName("CalendarDayUtil")

package com.sy007.calendar

import android.annotation.SuppressLint
import com.sy007.calendar.entity.CalendarDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Compares year, then month, then day; with the same year and month, day 5 against day 9 gives
 * true, and identical days give false.
 */
fun CalendarDay.isBefore(calendarDay: CalendarDay): Boolean {
    return when {
        year < calendarDay.year -> true
        year > calendarDay.year -> false
        month < calendarDay.month -> true
        month > calendarDay.month -> false
        day < calendarDay.day -> true
        else -> false
    }
}

@SuppressLint("SimpleDateFormat")
fun CalendarDay.formatDay(format: String): String {
    return SimpleDateFormat(format).format(toDate())
}

fun CalendarDay.toDate(): Date {
    return toCalendar().time
}

fun CalendarDay.getMinDay(): Int {
    return toCalendar().getActualMinimum(Calendar.DAY_OF_MONTH)
}

fun CalendarDay.getMaxDay(): Int {
    return toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH)
}

fun CalendarDay.isSameDay(day: CalendarDay?): Boolean {
    // A null argument gives false rather than throwing.
    day ?: return false
    return year == day.year && month == day.month && this.day == day.day
}
