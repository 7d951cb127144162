/*
 * Handles the record timer's finish by logging at debug level and passing -1 to the fragment's
 * layout strategy timestamp. The timestamp call is skipped when no strategy is set.
 */
package com.valvodex.devices.fragment

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog

internal class RecordTimerFinishListener(private val fragment: LiveFragment) : () -> Unit {
    override fun invoke() {
        AppLog.log(Log.DEBUG, fragment.logTag(), "startRecordTimer: onFinish")
        fragment.layoutStrategy?.setTimestamp(-1)
    }
}
