/*
 * Handles a pull gesture by loading earlier or later events on the IO dispatcher. Once loading
 * finishes, it switches to the main thread to call the layout.
 */
package com.valvodex.devices.widget

import androidx.lifecycle.viewModelScope
import com.drarivex.lib.EasyPullLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaybackEventViewInitUI3_1(private val view: PlaybackEventView, private val layout: EasyPullLayout) :
    Function1<Int?, Unit> {
    override fun invoke(direction: Int?) {
        view.viewModel.viewModelScope.launch(Dispatchers.IO) {
        // Only directions 0 and 2 load events, and right-to-left layouts swap them, so 0 loads
        // earlier events there. Null or any other value goes straight to the main-thread call.
        when (direction) {
            0 -> {
                if (view.isRtl) {
                    PlaybackEventView.loadEarlierEvents(view)
                } else {
                    PlaybackEventView.loadLaterEvents(view)
                }
            }
            2 -> {
                if (view.isRtl) {
                    PlaybackEventView.loadLaterEvents(view)
                } else {
                    PlaybackEventView.loadEarlierEvents(view)
                }
            }
        }
            withContext(Dispatchers.Main){
                layout.c()
            }
        }
    }
}
