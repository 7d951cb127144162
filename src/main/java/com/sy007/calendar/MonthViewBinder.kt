package com.sy007.calendar

import android.view.View

/**
 * Creates and binds the view of one month (the days of the month).
 */
interface MonthViewBinder<T : View> : ViewBinder<T>
