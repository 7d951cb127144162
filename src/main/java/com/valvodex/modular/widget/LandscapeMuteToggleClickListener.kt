package com.valvodex.modular.widget

import android.widget.ImageView

class LandscapeMuteToggleClickListener(private val playerView: XmPlayerView): (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        // Flips sound on. A null value counts as true, so it becomes false.
        playerView.viewModel?.isMute?.let { muteState ->
            muteState.set(muteState.value == false)
        }
    }

}
