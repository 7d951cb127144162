/*
 * Carries three optional strings as a Parcelable value.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so an empty instance is allowed.
 */
@Parcelize
data class CheckDeviceInfoBean(
    val sn: String? = null,
    val product: String? = null,
    val wifi_mac: String? = null,
):Parcelable
