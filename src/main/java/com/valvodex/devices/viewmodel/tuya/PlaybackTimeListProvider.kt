/*
 * Supplies the playback time list holder as a singleton factory whose invoke builds an
 * UnPeekLiveData configured with setAllowNullValue(true).
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.calverex.smart.android.camera.timeline.TimeBean

/**
 * 播放时间列表数据提供者
 */
internal object PlaybackTimeListProvider : () -> UnPeekLiveData<List<TimeBean>> {
    /**
     * Each call creates a new instance, so callers don't share one holder through this singleton.
     */
    override fun invoke(): UnPeekLiveData<List<TimeBean>> {
        return UnPeekLiveData
            .Builder<List<TimeBean>>()
            .setAllowNullValue(true)
            .create()
    }
}
