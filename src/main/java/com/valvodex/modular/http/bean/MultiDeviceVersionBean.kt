/*
 * Parcelable holder of a DeviceVersionBean list and a size that is stored separately from the
 * list.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class MultiDeviceVersionBean(
        var list: MutableList<DeviceVersionBean>? = mutableListOf(),
        var size: Int? = 0
) : Parcelable
