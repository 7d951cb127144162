package com.valvodex.modular.event

import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** A playback event was deleted; type 0, data its event id. */
data class PlaybackEventDeleteEvent(val data: String, val type: Int = 0) : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = data
}
