/*
 * Calls setSaveMP4 on the playback cache manager, skipping it when none exists.
 */
package com.valvodex.modular.widget

import com.xm.sdk.playback_cache.PlaybackCacheManager

fun checkPackagedState() {
    PlaybackCacheManager.getInstance()?.setSaveMP4()
}
