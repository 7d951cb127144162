/*
 * Parcelable version data for a device sn, with a status code.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * library_list defaults to an empty list but still accepts null.
 */
@Parcelize
data class DeviceVersionBean(
    val library_list: List<Library>? = ArrayList(),
    val sn: String?,
    val status: Int
) : Parcelable
