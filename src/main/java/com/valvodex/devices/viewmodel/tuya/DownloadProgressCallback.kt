package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * This class implements the ProgressCallBack interface and provides a callback for download progress events.
 */
internal class DownloadProgressCallback(
    private val viewModel: TuyaLiveViewModel,
    private val progressChannel: Channel<Int>
) : ProgressCallBack {
    /**
     * send suspends, so it runs in a coroutine instead of blocking the SDK callback thread.
     */
    override fun onProgress(sessionId: Int, requestId: Int, progress: Int, extra: Any?) {
        AppLog.log(Log.DEBUG, viewModel.logTag(), "startPlayBackDownload onProgress: $progress")
        // Each update starts its coroutine on the callback thread, so values reach the channel
        // in the order they are reported.
        viewModel.viewModelScope.launch(Dispatchers.Unconfined) {
            progressChannel.send(progress)
        }
    }
}
