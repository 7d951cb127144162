/*
 * Parcelable record of a device id and its intercom mode; @Keep protects it from code shrinking.
 */
package com.valvodex.modular.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DevIntercomMode constructor(
    val devId: String,
    var intercomMode:Int
) : Parcelable
