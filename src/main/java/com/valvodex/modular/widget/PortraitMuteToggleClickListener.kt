package com.valvodex.modular.widget

import android.widget.ImageView

class PortraitMuteToggleClickListener(private val playerView: XmPlayerView): (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        // Same toggle as the other sound button. A null value counts as true.
        playerView.viewModel?.isMute?.let { muteState ->
            muteState.set(muteState.value == false)
        }
    }

}
