/*
 * Turns the SDK's day-delete result into a Boolean on the channel. The callback methods are not
 * suspending, so each outcome is logged and the suspending send runs in a coroutine on the view
 * model's scope.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Callback for deleteVideoAllDay: sends the outcome of deletePlaybackDataByDay to the channel;
 * on success the playback time list is cleared first.
 */
class DeleteVideoAllDayCallback(
    private val viewModel: TuyaLiveViewModel,
    private val channel: Channel<Boolean>
) : OperationDelegateCallBack {
    override fun onFailure(type: Int, subType: Int, errCode: Int) {
        AppLog.log(Log.ERROR, viewModel.logTag(), "deletePlaybackDataByDay finish onFailure, errCode: $errCode")
        // The coroutine runs on Dispatchers.Default; if viewModelScope is already cancelled, the
        // value is never sent.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            channel.send(false)
        }
    }

    override fun onSuccess(type: Int, subType: Int, data: String) {
        AppLog.log(Log.WARN, viewModel.logTag(), "deletePlaybackDataByDay finish onSuccess")
        // postValue can be called from any thread but applies the value later on the main thread,
        // so a receiver of true may not see the empty list yet.
        viewModel.playbackTimeList.postValue(arrayListOf())
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            channel.send(true)
        }
    }
}
