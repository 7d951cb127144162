/*
 * Deletes the playback event cache, then hands PlayerViewFallback to runOnMainThread so the view
 * switch runs there.
 */
package com.valvodex.devices.widget

import com.valvodex.modular.utils.runOnMainThread
import com.xm.sdk.playback_cache.PlaybackCacheManager

internal class PlaybackCacheCleaner(private val player: CustomVideoPlayer?) : () -> Unit {

    override fun invoke() {
        PlaybackCacheManager.getInstance()?.deleteEventCache()
        runOnMainThread(PlayerViewFallback(player))
    }
}
