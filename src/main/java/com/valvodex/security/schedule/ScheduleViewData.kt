/*
 * A Parcelable schedule entry holding mode, control, start and end times, and an inclusive weekday
 * span returned by getWeekRange.
 */
package com.valvodex.security.schedule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleViewData(
    var mode: Int,
    var startTime: Int,
    var endTime: Int,
    var weekStart: Int,
    var weekEnd: Int,
    var control: Int=0,
) : Parcelable {
    
    fun getWeekRange():IntRange= IntRange(weekStart,weekEnd)

}
