package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog

/**
 * Runs on the main thread once the two playback streams are spliced into [file]: the packaged
 * state is checked again.
 */
internal class SplicingReadyAction(private val model: PlaybackViewModel, private val file: String) : () -> Unit {
    override fun invoke() {
        AppLog.log(Log.DEBUG, logTag(model), "splicing ready: $file")
        model.checkPackagedState()
    }
}
