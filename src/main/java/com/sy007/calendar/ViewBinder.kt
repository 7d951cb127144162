/*
 * Creates a CalendarMonthView for a LinearLayout parent and binds a view of type T to a
 * CalendarDay.
 */
package com.sy007.calendar

import android.view.View
import android.widget.LinearLayout
import com.valvodex.modular.widget.CalendarMonthView
import com.sy007.calendar.entity.CalendarDay

interface ViewBinder<T : View> {
    fun createMonthView(parent: LinearLayout): CalendarMonthView

    fun bindView(monthView: T, calendarDay: CalendarDay)
}
