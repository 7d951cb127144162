/*
 * Holds one device model for two sources: Tuya SDK DeviceBean objects and the app's own Device
 * records. Each companion factory maps one source onto the shared constructor, fills only its own
 * payload (tuyaDevBean or xmDevBean), leaves the other null and sets provider to match, so callers
 * can branch on provider to know which payload is present.
 */
package com.valvodex.modular.http.bean.newbean

import android.os.Parcelable
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExtend
import com.valvodex.modular.http.bean.DeviceUser
import com.valvodex.modular.http.bean.Family
import com.valvodex.modular.http.bean.HomeType
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary-constructor property to the Parcel, so any field added here must
 * be a type Parcelize can serialize.
 */
@Parcelize
data class BsDevice(
    val provider: HomeType = HomeType.XM,
    val sn: String?,
    val productId: String?,
    val model: String? = "",
    val name: String?,
    val productIcon: String? = "",
    val timeZondId: String?,
    val activeTime: String?,
    val isInternetOnline: Boolean = false,
    val isLocalOnline: Boolean = false,
    val deviceType: DeviceCategory = DeviceCategory.CAMERA_TUYA,
    val deviceUser: DeviceUser? = null,
    val deviceExtend: DeviceExtend? = null,
    val childList: MutableList<Child>? = null,
    val homeInfo: Family?,
    val xmDevBean: XmDevBean? = null,
    val tuyaDevBean: TuyaDevBean? = null,
) : Parcelable {
    companion object{

        /**
         * 涂鸦设备转换
         */
        fun tramsforTuyaDevice(dev: DeviceBean, family: Family):BsDevice{
            // Tuya devices have no model or activeTime here, so both stay null; devId becomes sn,
            // and deviceType is always CAMERA_TUYA whatever the device is.
            return BsDevice(
                provider = HomeType.Tuya,
                sn = dev.devId,
                productId = dev.productId,
                model = null,
                name = dev.name,
                productIcon = dev.iconUrl,
                timeZondId = dev.timezoneId,
                activeTime = null,
                isInternetOnline = dev.isCloudOnline,
                isLocalOnline = dev.isLocalOnline,
                deviceType = DeviceCategory.CAMERA_TUYA,
                deviceUser = null,
                deviceExtend = null,
                childList = null,
                homeInfo = family,
                xmDevBean = null,
                tuyaDevBean = TuyaDevBean(
                    null,
                    dev.schemaMap,
                    dps = dev.dps

                )

            )
        }


        /**
         * Converts a Device record; timeZondId and activeTime become empty strings rather than
         * null.
         */
        fun tramsforXmDevice(dev: Device):BsDevice{
            // online_status drives both online flags: 1 gives true and true, any other value or
            // null gives false and false. deviceType takes the first DeviceCategory whose value
            // equals category, falling back to CAMERA_INDEPENDENCE when none matches. child_list
            // is copied into a new mutable list, or stays null.
            return BsDevice(
                provider = HomeType.XM,
                sn = dev.device_sn,
                productId = dev.product_id,
                model = dev.device_model,
                name = dev.device_name,
                productIcon = dev.device_info?.product_icon,
                timeZondId = "",
                activeTime = "",
                isInternetOnline = dev.online_status==1,
                isLocalOnline = dev.online_status==1,
                deviceType =  DeviceCategory.values().find { it.value == dev.category } ?: DeviceCategory.CAMERA_INDEPENDENCE,
                deviceUser = dev.device_user,
                deviceExtend = dev.device_extend,
                childList = dev.child_list?.toMutableList(),
                homeInfo = dev.family,
                xmDevBean = XmDevBean(
                    null,
                    dev.device_info
                ),
                tuyaDevBean = null,
                )
        }
    }
}
