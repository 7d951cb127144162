/*
 * Describes one recorded span: a type code with start and end timestamps.
 */
package com.valvodex.devices.datamodel

import androidx.annotation.Keep

@Keep
data class TuyaTimePieceBean(
    val type: Long = 0, //录视频类型
    val startTime: Long = 0, //回放视频开始时间的时间戳
    val endTime: Long = 0,
    //回放视频结束时间的时间戳
)
