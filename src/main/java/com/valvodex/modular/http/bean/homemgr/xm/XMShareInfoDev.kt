/*
 * Describes one shared device, and Gson reads the JSON key device_model into model.
 */
package com.valvodex.modular.http.bean.homemgr.xm

import com.google.gson.annotations.SerializedName

data class XMShareInfoDev(
    val device_name: String,
    val product: String,
    val sn: String,
    @SerializedName(value ="device_model")val model: String,
)
