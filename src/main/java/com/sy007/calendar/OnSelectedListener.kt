/*
 * Callback receiving the single CalendarDay chosen in single selection.
 */
package com.sy007.calendar

import com.sy007.calendar.entity.CalendarDay

/**
 * 日历单选结果回调监听
 */
interface OnSelectedListener {
    fun onSelected(day: CalendarDay)
}
