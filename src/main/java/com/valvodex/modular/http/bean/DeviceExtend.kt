/*
 * Parcelable device extension data: codec and platform default to fresh instances, camera to 0,
 * and the rest to null.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceExtend(
    val codec: Codec? = Codec(),
    val platform: Platform? = Platform(),
    val custom: Custom? = null,
    val camera: Int? = 0,
    val will: Will? = null
) : Parcelable
