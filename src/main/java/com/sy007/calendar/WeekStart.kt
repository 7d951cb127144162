package com.sy007.calendar

import java.util.Calendar

/**
 * The first day of each week row, as a [Calendar.DAY_OF_WEEK] value.
 */
enum class WeekStart(val dayOfWeek: Int) {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY)
}
