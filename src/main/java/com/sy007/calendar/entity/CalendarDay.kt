package com.sy007.calendar.entity

import java.io.Serializable
import java.util.Calendar

/**
 * One day of the calendar; month is zero-based like [Calendar.MONTH].
 */
data class CalendarDay(val year: Int, val month: Int, val day: Int) : Serializable {

    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month, day)
    }
}
