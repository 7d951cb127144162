package com.valvodex.modular.event

import com.valvodex.modular.http.bean.StationPairModeResult
import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** A base station answered the pair-mode request for a camera bound to it; the event data is its result code. */
data class SelectStationResultEvent(val result: StationPairModeResult, val type: Int = 0) : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = result.result
}
