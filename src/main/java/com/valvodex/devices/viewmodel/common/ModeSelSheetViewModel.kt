/*
 * Holds UI state for a mode selection sheet: a list of mode entries starting empty, and a
 * selection flag starting false.
 */
package com.valvodex.devices.viewmodel.common

import androidx.lifecycle.ViewModel
import com.valvodex.devices.datamodel.ModeSelStateBean
import com.valvodex.modular.viewmodel.State

class ModeSelSheetViewModel : ViewModel() {
    @JvmField
    val modeStates = State<List<ModeSelStateBean>>(ArrayList(), false)
    @JvmField
    val modeSelected = State(false, true)
}
