/*
 * Forwards any tap on an image view to the player view's click listener, if one is set.
 */
package com.valvodex.modular.widget

import android.widget.ImageView

class PlayerViewClickForwarder(private val playerView: XmPlayerView): (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        playerView.clickListener?.onClick()
    }

}
