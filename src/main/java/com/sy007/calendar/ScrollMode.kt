package com.sy007.calendar

/**
 * CalendarConfig defaults to PAGE; CONTINUITIES scrolls across months without a break.
 */
enum class ScrollMode {
    CONTINUITIES,//没有间断性，连续多月滚动
    PAGE,//多月之间会有间断
}
