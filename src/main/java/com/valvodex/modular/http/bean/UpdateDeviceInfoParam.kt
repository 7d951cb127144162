/*
 * Parcelable device-info update payload; string fields default to empty, product type defaults to
 * the station category value, and platform defaults to 0.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateDeviceInfoParam(
    var sn: String? = "",
    var product: String? = "",
    var originName: String? = "",
    var productType: Int? = DeviceCategory.STATION.value,
    var productModel: String? = "",
    var platform: Int = 0
):Parcelable
