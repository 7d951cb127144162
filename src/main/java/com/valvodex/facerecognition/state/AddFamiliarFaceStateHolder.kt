package com.valvodex.facerecognition.state

import androidx.lifecycle.ViewModel
import com.valvodex.modular.viewmodel.State

/**
 * Form state for adding a familiar face: both inputs start empty and saving starts false.
 */
class AddFamiliarFaceStateHolder : ViewModel() {
    val nameInput = State("", true)
    val saving = State(false, true)
    val phoneInput = State("", true)
}
