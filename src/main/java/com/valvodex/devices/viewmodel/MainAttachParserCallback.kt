/*
 * Main-side counterpart to the deputy parse callback: success counts the file, re-checks packaged
 * state and stamps the cached main bean with status 1 and this file, while failure sets status 0
 * inside runOnMain.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.runOnMain
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.jalvivia.sdk.interfaces.XmMp4ParserCallback

class MainAttachParserCallback(
    private val model: PlaybackViewModel,
    private val file: String
) : XmMp4ParserCallback {

    override fun onStart() {
        Log.i("zzz", "onStart: ")
    }

    override fun onSucceed() {
        Log.i("zzz", "onSucceed: ")
        model.packagedCount++
        model.checkPackagedState()
        PlaybackCacheManager.getInstance()?.mainAttachBean?.apply {
            status = 1
        }
        PlaybackCacheManager.getInstance()?.mainAttachBean?.file = file
    }

    override fun onFail(e: java.lang.Exception?) {
        Log.i("zzz", "onFail: ")
        // Unlike onSucceed, the failure update is posted through runOnMain rather than done
        // inline.
        runOnMain {
            PlaybackCacheManager.getInstance()?.mainAttachBean?.apply {
                status = 0
            }
        }
    }
}
