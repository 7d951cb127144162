/*
 * Parcelable record of a user with whom devices are shared, carrying profile fields and the list
 * of shared devices. The companion function builds a new instance that keeps every field of the
 * given user but replaces its device list. countDevices walks that list to total the top-level
 * devices and their children.
 */
package com.valvodex.modular.datamodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SharedUserInfo(
    @JvmField var avatar: String? = "",
    val name: String? = "",
    val sharedDeviceList: List<SharedDeviceInfo>? = null,
    val status: Int = -1,
    val uid: Long = -1,
    @JvmField val userId: String? = "",
    val uuid: String? = ""
) : Parcelable {
    companion object {
        fun copyWithSharedDeviceList(
            sharedUserInfo: SharedUserInfo,
            sharedDeviceInfoList: ArrayList<SharedDeviceInfo>
        ): SharedUserInfo {
            return SharedUserInfo(
                avatar = sharedUserInfo.avatar,
                name = sharedUserInfo.name,
                sharedDeviceList = sharedDeviceInfoList,
                status = sharedUserInfo.status,
                uid = sharedUserInfo.uid,
                userId = sharedUserInfo.userId,
                uuid = sharedUserInfo.uuid
            )
        }
    }

    // Counts every shared device together with its child devices.
    fun countDevices(): Int {
        var counter = 0

        // A null device list, or a null child list on a device, adds nothing. For example, two
        // devices where one has three children gives 5.
        sharedDeviceList?.forEach { device ->
            counter++
            device.sharedChildList?.forEach { child ->
                counter++
            }
        }
        return counter
    }
}
