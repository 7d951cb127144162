/*
 * Made Parcelable by @Parcelize, with status defaulting to 0 and the reassignable disk list
 * defaulting to null.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpandStorage(val status: Int? = 0, var disk: List<Disk>? = null) : Parcelable
