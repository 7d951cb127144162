/*
 * When invoked as a zero-argument function, this hides both player views and shows the texture
 * view and the sub-movie view in their place.
 */
package com.valvodex.devices.fragment

import android.view.View

internal class PlayerErrorViewsAction(private val fragment: PlaybackFragment) : () -> Unit {
    override fun invoke() {
        fragment.mBinding.playerView.visibility = View.GONE
        fragment.mBinding.subPlayerView.visibility = View.GONE
        fragment.mBinding.textureView.visibility = View.VISIBLE
        fragment.mBinding.subMovieView.visibility = View.VISIBLE
    }
}
