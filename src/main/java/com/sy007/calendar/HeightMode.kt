package com.sy007.calendar

/**
 * CalendarConfig uses DYNAMIC unless heightMode is set otherwise.
 */
enum class HeightMode {
    DYNAMIC, //动态调整高度
    FIXED //固定高度
}
