package com.sy007.calendar

import android.view.View

/**
 * MonthHeaderView, 日历中的日以上的View (e.g. 2018年6月)
 */
abstract class MonthHeaderViewBinder<T : View> : ViewBinder<T>
