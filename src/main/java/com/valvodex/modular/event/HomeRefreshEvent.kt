package com.valvodex.modular.event

import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** The home screen should refresh; type 0 the message centre's unread count. */
data class HomeRefreshEvent(val type: Int = 0) : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = type
}
