/*
 * Moves the fragment's currentDate forward one day, snaps it to midnight in the device's time zone
 * and refreshes the date display.
 */
package com.valvodex.devices.fragment.tuya

import java.util.Calendar
import java.util.Locale

internal class TuyaNextDayClickAction(
    private val fragment: TuyaPlaybackFragment,
) : () -> Unit {
    override fun invoke() {
        val calendar = Calendar.getInstance(Locale.getDefault())
        // With the device zone set, the day step and the midnight snap follow the device's
        // calendar day, not the phone's.
        calendar.timeZone = fragment.deviceTimeZone
        calendar.timeInMillis = fragment.currentDate.timeInMillis
        calendar.add(Calendar.DATE, 1)
        // Milliseconds are cleared too, so 23:10:00.400 on the 9th becomes 00:00:00.000 on the 10th.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // currentDate is changed in place, so any other reference to it sees the new day.
        fragment.currentDate.timeInMillis = calendar.timeInMillis
        fragment.updateDateDisplay(fragment.currentDate.timeInMillis)
    }
}
