package com.sy007.calendar.widget.help

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.modular.widget.CalendarMonthView

/**
 * One page of the calendar: an optional month header above the month view.
 */
class MonthViewHolder(
    itemView: LinearLayout,
    val headerView: android.view.View?,
    val monthView: CalendarMonthView
) : RecyclerView.ViewHolder(itemView)
