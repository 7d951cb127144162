/*
 * Holds parcelable storage figures; every field has a default, and only total is non-null.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Storage(
    val card_state: Int? = 0,
    val free: Double? = 0.0,
    val total: Double = 0.0,
    val fakeTotal: Double? = 16000.0,
    val used: Double? = 0.0
) : Parcelable
