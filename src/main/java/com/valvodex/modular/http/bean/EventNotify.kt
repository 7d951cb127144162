/*
 * Holds a parcelable result of binding a device: success flag, sn, bind token, product and a code.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object EventNotify {

    @Parcelize
    data class BindDeviceEventNotify(
        var isSuccess: Boolean? = false,
        val sn: String? = "",
        val bind_token: String? = "",
        val product: String? = "",
        var code: String? = ""
    ): Parcelable
}
