/*
 * Parcelable top-level device holding a Device record and an optional list of child devices.
 */
package com.valvodex.modular.datamodel

import android.os.Parcelable
import com.valvodex.modular.http.bean.Device
import kotlinx.parcelize.Parcelize

@Parcelize
data class XmDevice(
    override val deviceId: String,
    val deviceInfo: Device,
    val childDevice: List<XmChildDevice>?
) : BaseDevice(deviceId), Parcelable
