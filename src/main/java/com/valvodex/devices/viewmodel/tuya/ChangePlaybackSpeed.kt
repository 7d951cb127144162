/*
 * Sets the playback speed through p2pCamera and posts the result data to playbackSpeedLiveData
 * only on success. Without a camera nothing is posted.
 */
package com.valvodex.devices.viewmodel.tuya

import androidx.lifecycle.MutableLiveData
import com.valvodex.modular.request.FlowDataResult

/**
 * 播放速度控制
 */
internal suspend fun TuyaLiveViewModel.changePlaybackSpeed(speed: Int) {
    p2pCamera?.let { player ->
        FlowDataResult.suspendRun(function = SetPlaybackSpeedLambda(player, speed, this))
    }?.takeIf { it.success }?.let {
        (playbackSpeedLiveData as MutableLiveData<Any?>).postValue(it.data)
    }
}
