/*
 * Carries the fields of one request result, including device info and extra data, as a Parcelable.
 */
package com.valvodex.modular.data

import android.os.Parcelable
import com.valvodex.modular.http.bean.XmDeviceInfo
import kotlinx.parcelize.Parcelize

/**
 * Every field is mutable and defaults to null, false or zero, so an empty instance can be filled
 * later.
 */
@Parcelize
data class XmMqttResultData(
    var method: String? = null,
    var result: Boolean = false,
    var code: Int = 0,
    var msg: String? = null,
    var seq: String? = null,
    var notifyId: String? = null,
    var payload: XmDeviceInfo? = null,
    var expands: ExpandsDTO? = null
) : Parcelable {
    // Result code that marks the request as not supported
    fun isNotSupport() = code == 200001
}
