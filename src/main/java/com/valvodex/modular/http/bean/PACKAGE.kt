/*
 * Carries a nullable chip and version pair, both empty by default, that can travel between Android
 * components as a Parcelable.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PACKAGE(
    val chip: String? = "",
    val version: String? = ""
) : Parcelable {
    /**
     * A null field is appended as the text null.
     */
    override fun toString(): String {
        return buildString {
            append("PACKAGE(chip=").append(chip)
            append(", version=").append(version)
            append(")")
        }
    }
}
