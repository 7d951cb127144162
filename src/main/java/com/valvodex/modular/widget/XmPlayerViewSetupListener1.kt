package com.valvodex.modular.widget

import android.widget.ImageView

class XmPlayerViewSetupListener1(private val playerView: XmPlayerView): (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        // Flips sound on. A null value counts as true, so it becomes false.
        playerView.viewModel?.isMute?.let { s ->
            s.set(s.value == false)
        }
    }

}
