/*
 * Groups TimeInfo lists by weekday, with one nullable property per day.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; a day left out defaults to an empty list, though null
 * is still allowed.
 */
@Parcelize
data class AutoResponseWeekData (
     val fri: List<TimeInfo>? = ArrayList(),
     val mon: List<TimeInfo>? = ArrayList(),
     val sat: List<TimeInfo>? = ArrayList(),
     val sun: List<TimeInfo>? = ArrayList(),
     val thu: List<TimeInfo>? = ArrayList(),
     val tue: List<TimeInfo>? = ArrayList(),
     val wed: List<TimeInfo>? = ArrayList()
) : Parcelable
