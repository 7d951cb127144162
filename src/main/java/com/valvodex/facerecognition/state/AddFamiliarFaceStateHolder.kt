/*
 * Holds the add-familiar-face form's name and phone text and a saving flag, starting empty or
 * false.
 */
package com.valvodex.facerecognition.state

import androidx.lifecycle.ViewModel
import com.valvodex.modular.viewmodel.State

class AddFamiliarFaceStateHolder : ViewModel() {
    @JvmField val nameInput = State("", true)
    @JvmField val saving = State(false, true)
    @JvmField val phoneInput = State("", true)
}
