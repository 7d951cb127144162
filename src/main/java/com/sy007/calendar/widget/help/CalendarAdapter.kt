/*
 * Maps adapter positions to months counted from the config's start month, so position 0 is the
 * start month and the count runs through the end month inclusive. CalendarView uses monthAt and
 * positionOf to translate between positions and CalendarDay values. Each item is a vertical
 * LinearLayout holding the month view made by the view's monthViewBinder, and onBindViewHolder
 * sets that view up with the month and config before the binder binds it.
 */
package com.sy007.calendar.widget.help

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sy007.calendar.CalendarConfig
import com.sy007.calendar.MonthViewBinder
import com.sy007.calendar.entity.CalendarDay
import com.sy007.calendar.widget.CalendarView

/**
 * One item per month from the config's start month to its end month.
 */
class CalendarAdapter(private val calendarView: CalendarView, private val config: CalendarConfig) :
    RecyclerView.Adapter<MonthViewHolder>() {

    private val firstYear = config.startCalendar.get(java.util.Calendar.YEAR)
    private val firstMonth = config.startCalendar.get(java.util.Calendar.MONTH)
    /**
     * Example: start March 2023 (month 2) and end January 2024 (month 0) give 1*12 + 0 - 2 + 1 =
     * 11 months; an end before the start gives 0 or less, which getItemCount turns into 0.
     */
    private val monthCount = (config.endCalendar.get(java.util.Calendar.YEAR) - firstYear) * 12 +
            config.endCalendar.get(java.util.Calendar.MONTH) - firstMonth + 1

    override fun getItemCount(): Int = monthCount.coerceAtLeast(0)

    /** The first day of the month at [position]. */
    fun monthAt(position: Int): CalendarDay {
        // The index counts months from January of firstYear: firstMonth 10 with position 3 gives
        // 13, which is year +1 and month 1 (February).
        val index = firstMonth + position
        return CalendarDay(firstYear + index / 12, index % 12, 1)
    }

    /** The position of [day]'s month, clamped to the months shown. */
    fun positionOf(day: CalendarDay): Int =
        ((day.year - firstYear) * 12 + day.month - firstMonth).coerceIn(0, (itemCount - 1).coerceAtLeast(0))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val container = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                if (calendarView.isHorizontal()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Throws IllegalArgumentException with this message when no binder was set before the
        // first view is created.
        val monthView = requireNotNull(calendarView.monthViewBinder) { "monthViewBinder is not set" }
            .createMonthView(container)
        container.addView(monthView)
        return MonthViewHolder(container, null, monthView)
    }

    /**
     * The binder is held with a star projection, so it is cast to MonthViewBinder<View> to accept
     * the month view.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val month = monthAt(position)
        holder.monthView.setUp(month, config)
        (calendarView.monthViewBinder as MonthViewBinder<View>?)?.bindView(holder.monthView, month)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }
}
