package com.valvodex.modular.event

import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** A base station answered the pair-mode request for a camera bound to it; the event data is that answer's payload. */
data class SelectStationResultEvent(val result: Serializable, val type: Int = 0) : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = result
}
