/*
 * Holds one playback flag, isPlaying, which starts as false.
 */
package com.valvodex.devices.fragment.state

import androidx.lifecycle.ViewModel
import com.valvodex.modular.viewmodel.State

class PlaybackStateHolder : ViewModel() {
    val isPlaying = State(false, false)
}
