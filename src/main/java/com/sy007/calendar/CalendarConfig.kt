/*
 * Holds a calendar's date range and mutable settings, defaulting to Sunday start, dynamic height,
 * page scrolling and item 1.
 */
package com.sy007.calendar

import java.util.Calendar

/**
 * 日历属性类
 */
class CalendarConfig(
    val startCalendar: Calendar,
    val endCalendar: Calendar
) {
    var initialPosition: Int = 1  //初始Item
    var weekStart: WeekStart = WeekStart.SUNDAY  //起始日
    var heightMode: HeightMode = HeightMode.DYNAMIC //高度模式
    var scrollMode: ScrollMode = ScrollMode.PAGE //滚动模式
    var isSelectionEnabled = false  //是否允许多选
}
