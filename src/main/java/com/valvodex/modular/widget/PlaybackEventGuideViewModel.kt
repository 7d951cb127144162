package com.valvodex.modular.widget

import android.graphics.Color
import androidx.lifecycle.ViewModel
import com.valvodex.modular.viewmodel.State

class PlaybackEventGuideViewModel: ViewModel() {
    /**
     * Page index 0..2; the other fields are filled per page.
     */
    val step = State<Int>(0, true)
    val image = State<Int>(0, true)
    val text = State<String>("", true)
    val buttonText = State<String>("", true)
    val textColor = State<Int>(Color.parseColor("#ffffff"), true)
}
