package com.valvodex.devices.fragment.tuya

import java.util.Calendar
import java.util.Locale

internal class TuyaPreviousDayClickAction(
    private val fragment: TuyaPlaybackFragment,
) : () -> Unit {
    override fun invoke() {
        val calendar = Calendar.getInstance(Locale.getDefault())
        // The zone is set before the time, so day boundaries follow the device's zone rather than
        // the phone's.
        calendar.timeZone = fragment.deviceTimeZone
        calendar.timeInMillis = fragment.currentDate.timeInMillis
        calendar.add(Calendar.DATE, -1)
        // This snaps to the start of the previous day. Milliseconds are cleared too, so
        // 14:30:05.250 on the 10th becomes 00:00:00.000 on the 9th.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        fragment.currentDate.timeInMillis = calendar.timeInMillis
        fragment.updateDateDisplay(fragment.currentDate.timeInMillis)
    }
}
