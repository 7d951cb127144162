/*
 * Moves a BottomCalendarDialog's calendar one month back (mode 0) or forward (any other mode).
 * Each branch converts dialog.currentMonth to a Calendar, shifts it by a month and snaps it to the
 * first day. It gives up when the result lies past minDate or maxDate in a different month.
 * Otherwise it smooth-scrolls the bound calendarView to that day and stores it as currentMonth,
 * which the next click starts from. A null currentMonth or a null toCalendar() result does
 * nothing.
 */
package com.valvodex.modular.widget

import android.util.Log
import android.view.View
import com.sy007.calendar.entity.CalendarDay
import java.util.Calendar

/**
 * BottomCalendarDialog 切换月份的点击监听器，用 mode 区分上一个月 / 下一个月。
 */
class BottomCalendarMonthClickListener(
    private val dialog: com.valvodex.modular.widget.BottomCalendarDialog,
    private val binding: com.valvodex.modular.databinding.CalendarDialogBottomBinding,
    private val mode: Int // 0: prevButton, 其它: nextButton
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // prevButton：上一个月
                val oldDay = dialog.currentMonth
                val targetDay = if (oldDay != null) {
                    val calendar = oldDay.toCalendar()
                    if (calendar != null) {
                        calendar.add(Calendar.MONTH, -1)
                        // Calendar.add clamps the day, so Mar 31 minus one month gives Feb 28 or
                        // 29. This line then moves it to Feb 1.
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))

                        val minDate = dialog.minDate
                        // With minDate Feb 10, a target of Feb 1 is before it but in the same
                        // month, so it is allowed. A target of Jan 1 returns early without
                        // scrolling.
                        if (minDate != null && calendar.before(minDate) && calendar.get(Calendar.MONTH) != minDate.get(Calendar.MONTH)) {
                            return
                        }

                        CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).also {
                            binding.calendarView.smoothScrollToMonth(it)
                            // The log runs before currentMonth is reassigned, so oldDay shows the
                            // month being left.
                            Log.d("monthViewBinder", "smoothScrollToDay $it oldDay ${dialog.currentMonth}")
                        }
                    } else null
                } else null

                if (targetDay != null) {
                    // Only set when a target was built, so blocked or null cases keep the old
                    // month.
                    dialog.currentMonth = targetDay
                }
            }
            else -> {
                // nextButton：下一个月
                val oldDay = dialog.currentMonth
                val targetDay = if (oldDay != null) {
                    val calendar = oldDay.toCalendar()
                    if (calendar != null) {
                        calendar.add(Calendar.MONTH, 1)
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))

                        val maxDate = dialog.maxDate
                        // Mirror of the minDate check: a target after maxDate is accepted only
                        // while it falls in maxDate's month.
                        if (maxDate != null && calendar.after(maxDate) && calendar.get(Calendar.MONTH) != maxDate.get(Calendar.MONTH)) {
                            return
                        }

                        CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).also {
                            binding.calendarView.smoothScrollToMonth(it)
                            Log.d("monthViewBinder", "smoothScrollToDay $it oldDay ${dialog.currentMonth}")
                        }
                    } else null
                } else null

                if (targetDay != null) {
                    dialog.currentMonth = targetDay
                }
            }
        }
    }
}
