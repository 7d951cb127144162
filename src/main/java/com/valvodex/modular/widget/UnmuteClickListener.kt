/*
 * Tapping the image view sets the view model's mute flag to false.
 */
package com.valvodex.modular.widget

import android.widget.ImageView

class UnmuteClickListener(private val playerView: XmPlayerView): (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        playerView.viewModel?.isMute?.set(false)
    }

}
