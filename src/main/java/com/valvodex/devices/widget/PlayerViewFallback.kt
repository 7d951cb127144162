/*
 * Hides both media3 player views and shows both texture views. The player must be non-null,
 * because !! throws otherwise.
 */
package com.valvodex.devices.widget

import android.view.View

internal class PlayerViewFallback(private val player: CustomVideoPlayer?): () -> Unit {
    override fun invoke() {
        player!!.binding.playerView.visibility = View.GONE
        player.binding.playerViewDeputy.visibility = View.GONE
        player.binding.textureView.visibility = View.VISIBLE
        player.binding.textureView2.visibility = View.VISIBLE
    }
}
