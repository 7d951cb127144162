/*
 * Callback receiving the CalendarDay that was clicked in the calendar.
 */
package com.sy007.calendar

import com.sy007.calendar.entity.CalendarDay

/**
 * 日历中的日被点击监听器
 */
interface OnCalendarDayClickListener {
    fun onDayClick(day: CalendarDay)
}
