/*
 * Parcelable holder for sn, product and status; Parcelize generates the parceling code for it.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WanLinkDeviceResult(
    val sn: String? = null,
    val product: String? = null,
    val status: Int? = null,
) : Parcelable
