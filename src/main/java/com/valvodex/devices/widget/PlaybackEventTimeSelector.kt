/*
 * Reacts to a new playback request by rebuilding the top filter chips. When the request carries an
 * event timestamp, that time is selected in the view model and shown as the date; a null request,
 * event or timestamp leaves both untouched.
 */
package com.valvodex.devices.widget

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.modular.http.bean.PlaybackRequestParam

internal class PlaybackEventTimeSelector(private val view: PlaybackEventView) : (PlaybackRequestParam?) -> Unit {
    override fun invoke(value: PlaybackRequestParam?) {
        view.initTopFilterRv()
        Log.i(view.logTag(), "initObserver: ${value?.playEvent?.timestamp}")
        val timestamp = value?.playEvent?.timestamp?.toLong()
        if (timestamp != null) {
            view.viewModel.selectTime(timestamp)
            view.binding.tvDate.text = DateUtil.formatMonthDayYear(timestamp)
        }
    }
}
