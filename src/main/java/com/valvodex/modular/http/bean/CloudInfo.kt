/*
 * Parcelable holder of member and start and end times; every field is nullable and defaults to 0.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloudInfo(
    val end_time: Int? = 0,
    val member: Int? = 0,
    val start_time: Int? = 0,
) : Parcelable
