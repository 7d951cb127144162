/*
 * Carries a set of connection fields as a Parcelable; every field is nullable and defaults to an
 * empty string or zero.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Platform(
        val device_did: String? = "",
        val p2p_connect: Int? = 0,
        val p2p_password: String? = "",
        val service_string: String? = "",
        val wake_key: String? = ""
) : Parcelable
