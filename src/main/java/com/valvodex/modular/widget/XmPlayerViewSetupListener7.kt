package com.valvodex.modular.widget

import android.widget.ImageView

class XmPlayerViewSetupListener7(private val playerView: XmPlayerView): (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        // Does nothing when the view has no click listener set.
        playerView.clickListener?.onClick()
    }

}
