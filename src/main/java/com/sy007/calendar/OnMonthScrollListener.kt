/*
 * Single-method callback, usable as a lambda, receiving a CalendarDay on scroll.
 */
package com.sy007.calendar

import com.sy007.calendar.entity.CalendarDay

/**
 * 日历滚动监听器
 */
fun interface OnMonthScrollListener {
    fun onMonthScroll(day: CalendarDay)
}
