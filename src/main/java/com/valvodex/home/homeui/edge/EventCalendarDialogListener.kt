/*
 * Turns the calendar dialog's summary text into a millisecond time range on the fragment's state
 * holder, updates the shown date, then ends the page refresh and reloads strange faces.
 */
package com.valvodex.home.homeui.edge

import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.modular.widget.CalendarDialog

internal class EventCalendarDialogListener(private val fragment: BaseEventFragment) :
    CalendarDialog.DialogListener {
    override fun onLeftSeekBarChanged() {

    }

    override fun onRightSeekBarChanged() {

    }

    override fun onSummaryChanged(date: String) {
        if (date.isEmpty()) return
        // Expects a day, a space, then start-end times; for example, 9:30-10:15 gives start 9:30
        // and end 10:15.
        val dayAndTimes = date.split(" ")
        val dateStart = dayAndTimes[0]
        val dateTime = dayAndTimes[1]
        val startAndEnd = dateTime.split("-")
        var start = startAndEnd[0]
        val end = startAndEnd[1]

        // 小时不足两位时补 0
        if (start.length < 5) {
            start = "0$start"
        }
        val startMin = dateStart + " " + start
        val endMin = dateStart + " " + end
        // A time that fails to parse becomes 0 instead of stopping the update.
        val startTimeMin =
            DateUtil.parseDateToMillisDefault(startMin, "yyyy-MM-dd HH:mm") ?: 0
        var endMinTime =
            DateUtil.parseDateToMillisDefault(endMin, "yyyy-MM-dd HH:mm") ?: 0
        // 结束时间包含该分钟的 59 秒
        endMinTime += 59 * 1000
        fragment.stateHolder.setTimeRange(startTimeMin, endMinTime)
        fragment.mBinding.run {
            val formattedTime = DateUtil.formatMonthDayYear(startTimeMin)
            timeText.text = formattedTime
        }

        fragment.finishPageRefresh(isRefresh = true)
        fragment.refreshStrangeFaces(true)

    }

}
