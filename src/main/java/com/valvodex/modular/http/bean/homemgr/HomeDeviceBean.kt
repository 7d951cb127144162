/*
 * Parcelable record of one device's name and icon, linked to its home through homeId.
 */
package com.valvodex.modular.http.bean.homemgr

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeDeviceBean(val deviceIcon: String,
                          val deviceName: String,
                          val homeId: String) : Parcelable
