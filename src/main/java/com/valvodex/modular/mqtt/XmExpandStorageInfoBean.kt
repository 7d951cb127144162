/*
 * Gson fills the private field from the JSON key "ExpandStorage", beside a nullable sn.
 */
package com.valvodex.modular.mqtt

import com.valvodex.modular.http.bean.ExpandStorage
import com.google.gson.annotations.SerializedName

data class XmExpandStorageInfoBean(
    val sn: String?,
    @SerializedName("ExpandStorage") private val expandStorage: ExpandStorage
)
