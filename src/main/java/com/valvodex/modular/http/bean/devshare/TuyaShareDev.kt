/*
 * Parcelable, selectable share entry built from an SDK DeviceBean; create maps the device's
 * fields, and deepCopy clones an entry with selection cleared.
 */
package com.valvodex.modular.http.bean.devshare

import android.os.Parcelable

import com.calverex.smart.sdk.bean.DeviceBean

import kotlinx.parcelize.Parcelize

@Parcelize
data class TuyaShareDev(
    val name: String? = "",
    val devId: String? = "",
    val model: String? = "",
    var smallIcon: String? = "",
    var isSelect: Boolean = false
) : Parcelable {

    companion object {
        fun create(
            dev: DeviceBean,
            model: String? = null,
            smallIcon: String? = null
        ) : TuyaShareDev {
            // A non-null model or smallIcon argument wins; null falls back to the device's
            // productId or iconUrl, and selection starts false.
            return TuyaShareDev(dev.name, dev.devId, model ?: dev.productId, smallIcon ?: dev.iconUrl, false)
        }
    }

    // Copy that always starts unselected
    fun deepCopy() : TuyaShareDev {
        return TuyaShareDev(name, devId, model, smallIcon, false)
    }
}
