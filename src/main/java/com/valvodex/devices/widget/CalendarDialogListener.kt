/*
 * Handles a date picked in the bottom calendar dialog. It takes the day from the selected string
 * and turns it into a range from that day's first minute to its last second. It puts that range
 * into the playback view model and the current show range, sets the date label, and then reloads
 * the view's data.
 */
package com.valvodex.devices.widget

import android.util.Log

import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.modular.widget.BottomCalendarDialog

class CalendarDialogListener(private val view: PlaybackEventView) : BottomCalendarDialog.DialogListener {


    override fun onDateSelected(date: String) {
        if (date.isEmpty()) {
            return
        }

        // Expects "yyyy-MM-dd start-end": the part before the space is the day, and the part after
        // it is split at the dash into the two times.
        val s = date.split(" ")
        val dateString = s[0]
        val times = s[1].split("-")
        var startInitialTime = times[0]
        val EndTime = times[1]
        // A start such as "9:00" becomes "09:00". It and the end time are only logged; the range
        // always spans the whole day.
        if (startInitialTime.length < 5) {
            startInitialTime = "0$startInitialTime"
        }

        Log.i(tag(), "onConfirmClick: ${startInitialTime}  --- $EndTime ")

        val startTimeString = "$dateString 00:00"
        val endTimeString = "$dateString 23:59"
        val startTime = DateUtil.parseDateToMillisDefault(startTimeString, "yyyy-MM-dd HH:mm") ?: 0L
        // Adding 59 seconds makes the end 23:59:59. If parsing fails, the start falls back to 0
        // and the end to 59000.
        val endTime =  (DateUtil.parseDateToMillisDefault(endTimeString, "yyyy-MM-dd HH:mm") ?: 0L) + 59 * 1000


        Log.i(tag(), "onConfirmClick: ${startTime}  --- $endTime ")
        view.viewModel.setTimeRange(startTime, endTime)
        view.viewModel.playbackParam.value?.currentShowTimeRange?.setStartTime(startTime)
        view.viewModel.playbackParam.value?.currentShowTimeRange?.endTime = endTime
        view.binding.tvDate.text = DateUtil.formatMonthDayYear(startTime)
        view.refreshData()
    }
}
