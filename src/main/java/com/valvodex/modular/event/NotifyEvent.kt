package com.valvodex.modular.event

import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** A notice to the open screens; type 1: the window got the focus back. */
data class NotifyEvent(val type: Int = 1) : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = type
}
