package com.valvodex.modular.event

import com.valvodex.modular.viewmodel.SharedViewModel
import java.io.Serializable

/** A screen went back to the fragment named targetName, with a request code and a type for it. */
data class FragmentBackEvent(val requestCode: Int, val type: Int, val targetName: String) : SharedViewModel.IEvent {
    override fun getEventType(): Int = type
    override fun getEventData(): Serializable = targetName
}
