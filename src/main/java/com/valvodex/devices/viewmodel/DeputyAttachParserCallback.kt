/*
 * Reports the outcome of a deputy MP4 parse: success bumps the view model's packaged count,
 * re-checks its packaged state, then stamps the cached deputy bean with status 1 and this file;
 * failure only sets status 0.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.jalvivia.sdk.interfaces.XmMp4ParserCallback

 class DeputyAttachParserCallback(
    private val model:PlaybackViewModel,
    private val file: String
) : XmMp4ParserCallback {

    override fun onStart() {

    }

    override fun onSucceed() {
        // Incremented before checkPackagedState so that check already counts this file.
        model.packagedCount++
        model.checkPackagedState()
        PlaybackCacheManager.getInstance()?.deputyAttachBean?.apply {
            status = 1
        }
        PlaybackCacheManager.getInstance()?.deputyAttachBean?.file = file
        Log.d(logTag(), "onSucceed: ${PlaybackCacheManager.getInstance()?.deputyAttachBean?.file}")
    }

    override fun onFail(e: java.lang.Exception?) {
        PlaybackCacheManager.getInstance()?.deputyAttachBean?.apply {
            status = 0
        }
    }
}
