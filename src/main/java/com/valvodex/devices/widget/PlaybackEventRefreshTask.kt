/*
 * When run, redraws every row of the event list, provided its adapter is set.
 */
package com.valvodex.devices.widget

class PlaybackEventRefreshTask(private val eventView: PlaybackEventView) : Runnable {
    override fun run() {
        eventView.binding.rvEvents.adapter?.notifyDataSetChanged()
    }
}
