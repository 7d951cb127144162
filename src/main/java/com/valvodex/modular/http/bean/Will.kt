/*
 * Parcelable pair of a nullable time value and status, parceled through Parcelize.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Will(
    val time: Long? = null,
    val status: Int? = null
) : Parcelable
