/*
 * Holds two mutable nullable integers, both zero by default, as a Parcelable value.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties.
 */
@Parcelize
data class   PIR(
    var pir_sen :Int? = 0,
    var pir_state :Int? = 0
): Parcelable {
    override fun toString(): String {
        return "PIR(pir_sen=$pir_sen, pir_state=$pir_state)"
    }
}
