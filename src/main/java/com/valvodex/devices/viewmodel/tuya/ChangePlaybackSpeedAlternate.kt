/*
 * Same steps as changePlaybackSpeed: the speed goes to SetPlaybackSpeedLambda, and a successful
 * result's data is posted to playbackSpeedLiveData.
 */
package com.valvodex.devices.viewmodel.tuya

import androidx.lifecycle.MutableLiveData
import com.valvodex.modular.request.FlowDataResult

/**
 * 播放速度控制
 */
internal suspend fun TuyaLiveViewModel.changePlaybackSpeedAlternate(speed: Int) {
    p2pCamera?.let { player ->
        FlowDataResult.suspendRun(function = SetPlaybackSpeedLambda(player, speed, this))
    }?.takeIf { it.success }?.let {
        (playbackSpeedLiveData as MutableLiveData<Any?>).postValue(it.data)
    }
}
