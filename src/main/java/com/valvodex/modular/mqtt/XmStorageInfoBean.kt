/*
 * Gson fills the private storage field from the key named in SerializedName, beside a nullable sn.
 */
package com.valvodex.modular.mqtt

import com.valvodex.modular.http.bean.Storage
import com.google.gson.annotations.SerializedName

data class XmStorageInfoBean(
    val sn: String?,
    @SerializedName("Stroage") private val storage: Storage
)
