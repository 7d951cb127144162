/*
 * Parcelable battery series for a requested number of days and a start-to-end time range; size is
 * stored on its own and is not computed from list.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DevBatteryLine(
    var requestDays: Int,
    var startTime: Long,
    var endTime: Long,
    val list: List<BatteryInfo>,
    val size: Int
): Parcelable
