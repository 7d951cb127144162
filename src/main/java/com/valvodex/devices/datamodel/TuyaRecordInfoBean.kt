/*
 * Wraps an optional count with an optional list of time pieces.
 */
package com.valvodex.devices.datamodel

import androidx.annotation.Keep

@Keep
data class TuyaRecordInfoBean(
    val count: Int? = 0,
    val items: List<TuyaTimePieceBean>? = null
)
