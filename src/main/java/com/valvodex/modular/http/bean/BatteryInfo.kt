/*
 * Parcelable battery reading holding a date string, a numeric time and a value.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BatteryInfo(val date: String, val time: Long, val value: Int):Parcelable
