/*
 * Parcelable record of a device id and its mute flag; @Keep protects it from code shrinking.
 */
package com.valvodex.modular.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DevP2pMute constructor(
    val devId: String,
    var mute:Boolean
) : Parcelable
