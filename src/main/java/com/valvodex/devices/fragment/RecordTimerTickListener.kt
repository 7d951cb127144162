package com.valvodex.devices.fragment

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog

internal class RecordTimerTickListener(private val fragment: LiveFragment) : (Long) -> Unit {
    override fun invoke(value: Long) {
        AppLog.log(Log.DEBUG, fragment.logTag(), "startRecordTimer: $value")
        // Shows start minus tick, e.g. 60000 - 15000 = 45000.
        fragment.layoutStrategy?.setTimestamp(fragment.getLiveViewModel().recordStartTime - value)

    }
}
