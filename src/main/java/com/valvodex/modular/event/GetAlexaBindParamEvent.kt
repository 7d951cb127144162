package com.valvodex.modular.event

import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** The parameters of an Alexa account link arrived. */
data class GetAlexaBindParamEvent(val type: Int = 0, val data: String = "") : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = data
}
