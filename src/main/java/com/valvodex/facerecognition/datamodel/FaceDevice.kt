package com.valvodex.facerecognition.datamodel

import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo

/**
 * The camera whose faces the face screens manage: a station's selected child, or else the device
 * itself, as FamiliarFaceViewmodel.updateCurrentDevice picks it. The wake key is always the
 * device's own.
 */
private fun Device.faceChild() =
    if (category == DeviceCategory.STATION.value) child_list?.find { it.isSelect == true } else null

fun Device.faceDeviceInfo(): XmDeviceInfo? = faceChild()?.child_info ?: device_info

fun Device.faceDeviceExpands(): DeviceExpands {
    val child = faceChild()
    return DeviceExpands().also {
        it.sn = child?.child_sn ?: device_sn
        it.productId = child?.child_product_id ?: product_id
        it.wakeKey = device_extend?.platform?.wake_key
    }
}
