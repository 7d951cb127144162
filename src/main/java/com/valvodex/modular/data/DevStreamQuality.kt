/*
 * Parcelable record pairing a device id with a mutable integer stream quality.
 */
package com.valvodex.modular.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DevStreamQuality(
    val devId: String,
    var streamQuality: Int
) : Parcelable
