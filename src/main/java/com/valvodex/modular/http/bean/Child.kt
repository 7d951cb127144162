/*
 * Holds one child device's state as a Parcelable list item, with helpers that turn its nullable
 * numeric status fields into booleans.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Child (
    /**
     * 列表多选时item的选定状态
     */
    var isSelect: Boolean? = false,
    var isSet: Boolean? = false,
    val child_extend: ChildExtend = ChildExtend(),
    var child_name:String? = "",
    val child_product_icon:String? = "",
    val child_model:String? = "",
    var child_online_status:Int = 0,
    val child_sn:String? = "",
    val child_product_id:String? = "",
    var child_type:Int? = 0,//当前设备的类型
    val child_user: ChildUser? = ChildUser(),
    var child_info: XmDeviceInfo? = XmDeviceInfo(),
    var custom_child_wakeKey: String?= "", //自定义保存的ChildWakeKey
    var child_category:Int? = DeviceCategory.CAMERA_WITH_STATION.value, //字段: 设备分类(硬件)
    var index:Int = -1, // 设备在列表中的位置
    var versionBean:DeviceVersionBean? = null, // 设备的最新升级信息
) :Parcelable {
    /**
     * Any non-zero update_status counts as upgrading; a null child_user or null status reads as 0,
     * giving false.
     */
    fun isUpgrading():Boolean {
        return (child_user?.update_status ?: 0) != 0
    }

    /**
     * Only camera_on equal to 1 means on; null child_info, null camera_on or any other value gives
     * false.
     */
    fun isCameraOn():Boolean {
        return child_info?.camera_on != null && (child_info?.camera_on == 1)
    }

    /**
     * Only status 1 means online; 0 or any other code means offline.
     */
    fun isOnline():Boolean {
        return child_online_status == 1
    }
}
