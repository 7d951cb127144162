/*
 * Calls changeDay(false), shows the start date of the new day range, then rebuilds the top filter
 * row and refreshes events.
 */
package com.valvodex.devices.widget

import android.widget.TextView
import com.valvodex.baseuslibrary.utils.DateUtil

class PlaybackEventViewInitUI5(private val view: PlaybackEventView) : Function1<TextView, Unit> {
    override fun invoke(clickedView: TextView) {
        view.viewModel.changeDay(false)
        view.binding.tvDate.text = DateUtil.formatMonthDayYear(view.viewModel.currentDayRange.startTime)
        view.initTopFilterRv()
        view.refreshData()
    }
}
