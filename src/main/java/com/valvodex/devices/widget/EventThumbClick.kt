/*
 * Handles a thumbnail tap by asking the view model to select the tapped event; events with no
 * eventId are ignored.
 */
package com.valvodex.devices.widget

import android.widget.ImageView
import com.valvodex.devices.viewmodel.UIEvent

internal class EventThumbClick(val event: UIEvent,private val view: PlaybackEventView) : (ImageView) -> Unit {

    override fun invoke(imageView: ImageView) {
        event.eventId?.let {
                view.viewModel.selectEvent(it)
            }
    }
}
