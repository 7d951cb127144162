/*
 * Parcelable child device linking its own id to its parent's id and its Child record.
 */
package com.valvodex.modular.datamodel

import android.os.Parcelable
import com.valvodex.modular.http.bean.Child
import kotlinx.parcelize.Parcelize

@Parcelize
data class XmChildDevice(
    override val deviceId: String,
    val parentId: String,
    val deviceInfo: Child
) : BaseDevice(deviceId), Parcelable
