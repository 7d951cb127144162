/*
 * Holds the guide's observable state, which is the current step and the text, image, button label
 * and text colour shown for it, each exposed as a plain field.
 */
package com.valvodex.modular.widget

import android.graphics.Color
import androidx.lifecycle.ViewModel
import com.valvodex.modular.viewmodel.State

class PlaybackEventGuideViewModel: ViewModel() {
    @JvmField
    val step = State<Int>(0, true)
    @JvmField
    val image = State<Int>(0, true)
    @JvmField
    val text = State<String>("", true)
    @JvmField
    val buttonText = State<String>("", true)
    @JvmField
    val textColor = State<Int>(Color.parseColor("#ffffff"), true)
}
