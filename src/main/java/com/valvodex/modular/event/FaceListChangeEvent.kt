package com.valvodex.modular.event

import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** The face list of a device changed; type 2 a face added or edited, 3 faces deleted, data the face id. */
data class FaceListChangeEvent(val type: Int, val data: Long) : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = data
}
