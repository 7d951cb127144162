/*
 * Parcelable device-list response whose two methods update the devices in place. completeDevFamily
 * replaces each device's family with one rebuilt from the matching family entry and tallies
 * per-family device counts. completeDevIndex copies layout indices onto devices and children by
 * serial number, then sorts the list. Callers read the changed devices from the same list
 * afterwards.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import com.valvodex.modular.utils.DeviceUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class BindDeviceListBean(
    val device_list: MutableList<Device> ,
    val families: List<Family>,
    val layout: List<Layout>,
    val total: Int
):Parcelable {

    /**
     * Assigns each device its family and recounts the devices (including children) per family.
     * Shared devices are put into the shared-device home.
     */
    fun completeDevFamily() {
        // With no families, only shared devices get a family; all other devices keep the one they
        // have.
        if (families.isEmpty()) {
            for (device in device_list) {
                if (device.isDevShare()) {
                    device.family = Family("share_dev_home_id_xm")
                }
            }
        } else {
            for (family in families) {
                // The count restarts at zero on every call, so repeated calls do not add up.
                family.deviceCount = 0
                for (device in device_list) {
                    // Shared devices are moved to the share home on each family pass and are never
                    // counted.
                    if (device.isDevShare()) {
                        device.family = Family("share_dev_home_id_xm")
                        continue
                    }
                    if (device.family?.family_id == family.family_id) {
                        device.family = Family(
                            family.family_id ?: "",
                            family.family_name ?: "",
                            0,
                            family.type,
                            family.user_id ?: "",
                            family.uuid ?: ""
                        )
                        // A matching device with two children adds three to its family's count.
                        family.deviceCount++
                        family.deviceCount += device.child_list?.size ?: 0
                    }
                }
            }
        }
    }

    /**
     * Applies the layout indices to devices and their children by serial number, then sorts them.
     */
    fun completeDevIndex() {
        // If two layouts share a serial number, the later one's index wins.
        val devIndexMap = HashMap<String?, Int?>()
        for (layout in layout) {
            devIndexMap[layout.sn] = layout.index
        }
        for (device in device_list) {
            device.device_sn?.let {
                devIndexMap[it]?.let { index -> device.index = index}
            }
            device.child_list?.run {
                for (child in this) {
                    child.child_sn?.let {
                        devIndexMap[it]?.let { index ->
                            child.index = index
                        }
                    }
                }
            }
        }
        DeviceUtil.sortDevicesAndChildren(device_list)
    }

}
