package com.valvodex.modular.widget

import android.widget.ImageView

class XmPlayerViewSetupListener2(private val playerView: XmPlayerView): (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        // Same toggle as the other sound button. A null value counts as true.
        playerView.viewModel?.isMute?.let { s ->
            s.set(s.value == false)
        }
    }

}
