/*
 * Parcelable device record from the HTTP layer; its helper methods turn raw status and category
 * codes into online, sharing, camera and upgrade checks.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Device(
    var online_status: Int = 0,
    var device_name: String? = "",
    val device_model: String? = "",
    val device_sn: String? = "",
    val product_icon: String? = "",
    val category: Int? = 0,
    var device_info: XmDeviceInfo? = XmDeviceInfo(),
    val device_user: DeviceUser? = DeviceUser(),
    val device_extend: DeviceExtend? = DeviceExtend(),
    val product_id: String? = "",
    var child_list: MutableList<Child>? = mutableListOf(),
    var family: Family? = Family("", "", 0, 0),
    //自定义数据
    var cusUIIsSet: Boolean? = false,
    var index: Int = -1,
    var versionBean: DeviceVersionBean? = null

) : Parcelable {
    /**
     * Reads always return the child_list size, or 0 when it is null; a value assigned here is
     * stored but never read back.
     */
    var childDevCount=0
        get() = child_list?.size?:0

    fun isCamera():Boolean{
        val statusVal = DeviceCategory.STATION.value
        // Any category except station counts as a camera, including a null category.
        return category == null || category != statusVal
    }
    fun isCameraOn() = if (isCamera()) {
        device_info?.camera_on==1
    } else false

    fun isOnline() = online_status == 1

    fun isShare()= isDevShare()|| isHomeShare()

    fun isDevShare() = device_user?.share_type == ShareType.DEV_SHARE.value

    fun isHomeShare()= device_user?.share_type == ShareType.HOME_SHARE.value

    /**
     * A missing user or status is treated as 0, meaning not upgrading.
     */
    fun isUpgrading()= (device_user?.update_status?:0) != 0

    fun isStation()=category== DeviceCategory.STATION.value

}
