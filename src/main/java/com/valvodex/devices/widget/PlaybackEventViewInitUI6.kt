/*
 * Follows the same flow with changeDay(true). The date label is redrawn from the new range start
 * before filters and data reload.
 */
package com.valvodex.devices.widget

import android.widget.TextView
import com.valvodex.baseuslibrary.utils.DateUtil

class PlaybackEventViewInitUI6(private val view: PlaybackEventView) : Function1<TextView, Unit> {
    override fun invoke(clickedView: TextView) {
        view.viewModel.changeDay(true)
        view.binding.tvDate.text = DateUtil.formatMonthDayYear(view.viewModel.currentDayRange.startTime)
        view.initTopFilterRv()
        view.refreshData()
    }
}
