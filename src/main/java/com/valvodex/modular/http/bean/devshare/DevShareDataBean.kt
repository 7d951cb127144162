/*
 * Parcelable list of DevShareUser entries with a separate size count; both default to empty.
 */
package com.valvodex.modular.http.bean.devshare

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DevShareDataBean(
    val list: List<DevShareUser> = mutableListOf(),
    val size: Int = 0,
) : Parcelable
