/*
 * Holds bound popup state: face-detected flag, initially true; button label, initially empty.
 */
package com.valvodex.modular.widget

import androidx.lifecycle.ViewModel
import com.valvodex.modular.viewmodel.State

class FaceDetectDialogViewModel :ViewModel(){

    @JvmField
    val faceDetected = State(true, true)

    @JvmField
    val buttonText = State("", true)
}
