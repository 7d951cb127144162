package com.valvodex.devices.viewmodel.tuya

import com.valvodex.baseuslibrary.livedata.UnPeekLiveData

/**
 * 播放时间列表数据提供者
 */
internal object PlaybackTimeListProvider : () -> UnPeekLiveData<List<DayTimeType>> {
    /**
     * Each call builds a new LiveData instance that accepts null values.
     */
    override fun invoke(): UnPeekLiveData<List<DayTimeType>> {
        return UnPeekLiveData
            .Builder<List<DayTimeType>>()
            .setAllowNullValue(true)
            .create()
    }
}
