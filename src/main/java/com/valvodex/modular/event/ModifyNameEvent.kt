package com.valvodex.modular.event

import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** A device was renamed; type 0, data the new name. */
data class ModifyNameEvent(val data: String, val type: Int = 0) : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = data
}
