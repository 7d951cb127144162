package com.valvodex.modular.widget

import android.widget.ImageView

class XmPlayerViewSetupListener4(private val playerView: XmPlayerView): (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        // Always clears the mute state and never sets it back to true.
        playerView.viewModel?.isMute?.set(false)
    }

}
