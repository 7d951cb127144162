/*
 * A non-reversed LinearLayoutManager in the orientation setUp picks, which hands back the view's
 * adapter as CalendarAdapter.
 */
package com.sy007.calendar.widget.help

import androidx.recyclerview.widget.LinearLayoutManager
import com.sy007.calendar.widget.CalendarView

class CalendarLayoutManager(private val calendarView: CalendarView, orientation: Int) :
    LinearLayoutManager(calendarView.context, orientation, false) {

    fun calendarAdapter(): CalendarAdapter = calendarView.adapter as CalendarAdapter
}
