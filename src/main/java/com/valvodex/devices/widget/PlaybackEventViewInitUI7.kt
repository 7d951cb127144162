/*
 * This click handler only delegates to the view's getExistEventData.
 */
package com.valvodex.devices.widget

import android.widget.TextView

class PlaybackEventViewInitUI7(private val view: PlaybackEventView) : Function1<TextView, Unit> {
    override fun invoke(clickedView: TextView) {
        view.getExistEventData()
    }
}
