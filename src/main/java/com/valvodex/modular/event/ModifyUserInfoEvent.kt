package com.valvodex.modular.event

import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** The account's info changed; type 0 the nickname, 1 the avatar. */
data class ModifyUserInfoEvent(val type: Int) : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = type
}
