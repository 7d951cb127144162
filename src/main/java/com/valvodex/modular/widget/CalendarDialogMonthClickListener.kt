/*
 * Steps a CalendarDialog's displayedMonth back one month (mode 0) or forward one month (any other
 * mode), scrolling calendarView to the new month's first day. The target comes from displayedMonth
 * via toCalendar() and is bounded by minCalendar or maxCalendar. It is written back as
 * displayedMonth, so repeated clicks keep stepping. A null displayedMonth, a null conversion or an
 * out-of-range target leaves everything unchanged.
 */
package com.valvodex.modular.widget

import android.view.View
import com.sy007.calendar.entity.CalendarDay

/**
 * CalendarDialog 切换月份的点击监听器，用 mode 区分上一个月 / 下一个月。
 */

class CalendarDialogMonthClickListener(
    private val dialog: com.valvodex.modular.widget.CalendarDialog,
    private val binding: com.valvodex.modular.databinding.CalendarDialogBinding,
    private val mode: Int // 0: prevButton, 其它: nextButton
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // prevButton：上一个月
                val oldDay = dialog.displayedMonth
                val targetDay = if (oldDay != null) {
                    val calendar = oldDay.toCalendar()
                    if (calendar != null) {
                        // The raw field numbers are java.util.Calendar constants: 1 is YEAR, 2 is
                        // MONTH and 5 is DAY_OF_MONTH.
                        calendar.add(2, -1)
                        // From May 31, subtracting a month clamps to Apr 30, and this line moves
                        // it to Apr 1.
                        calendar.set(5, calendar.getActualMinimum(5))

                        val minCalendar = dialog.minCalendar
                        // A target before minCalendar still passes when it shares minCalendar's
                        // month, for example Apr 1 against a minimum of Apr 15.
                        if (minCalendar != null && calendar.before(minCalendar) && calendar.get(2) != minCalendar.get(2)) {
                            return
                        }

                        CalendarDay(calendar.get(1), calendar.get(2), calendar.get(5)).also {
                            binding.calendarView.smoothScrollToMonth(it)
                            android.util.Log.d("monthViewBinder", "smoothScrollToDay $it oldDay ${dialog.displayedMonth}")
                        }
                    } else null
                } else null

                if (targetDay != null) {
                    // Only reached with a built target, so the next click steps from the month
                    // just scrolled to.
                    dialog.displayedMonth = targetDay
                }
            }
            else -> {
                // nextButton：下一个月
                val oldDay = dialog.displayedMonth
                val targetDay = if (oldDay != null) {
                    val calendar = oldDay.toCalendar()
                    if (calendar != null) {
                        calendar.add(2, 1)
                        calendar.set(5, calendar.getActualMinimum(5))

                        val maxCalendar = dialog.maxCalendar
                        // With maxCalendar Aug 20, a target of Aug 1 passes, but Sep 1 returns
                        // before any scroll or update.
                        if (maxCalendar != null && calendar.after(maxCalendar) && calendar.get(2) != maxCalendar.get(2)) {
                            return
                        }

                        CalendarDay(calendar.get(1), calendar.get(2), calendar.get(5)).also {
                            binding.calendarView.smoothScrollToMonth(it)
                            android.util.Log.d("monthViewBinder", "smoothScrollToDay $it oldDay ${dialog.displayedMonth}")
                        }
                    } else null
                } else null

                if (targetDay != null) {
                    dialog.displayedMonth = targetDay
                }
            }
        }
    }
}
