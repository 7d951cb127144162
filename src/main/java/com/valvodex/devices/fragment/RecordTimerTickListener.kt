/*
 * Handles each record timer tick. It logs the raw value, stores the elapsed seconds in the view
 * model and shows that elapsed value through the layout strategy if one is set.
 */
package com.valvodex.devices.fragment

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog

internal class RecordTimerTickListener(private val fragment: LiveFragment) : (Long) -> Unit {
    override fun invoke(value: Long) {
        AppLog.log(Log.DEBUG, fragment.logTag(), "startRecordTimer: $value")
        // The seconds recorded: the countdown's start minus the seconds left, e.g. 3600 - 3585 = 15.
        fragment.getLiveViewModel().recordDurationSec = fragment.getLiveViewModel().recordStartTime - value
        // Recomputes the same difference instead of reading recordDurationSec back, so both stay
        // equal only while recordStartTime is unchanged between the two lines.
        fragment.layoutStrategy?.setTimestamp(fragment.getLiveViewModel().recordStartTime - value)

    }
}
