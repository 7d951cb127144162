/*
 * Answers capability questions about a device. Some checks compare firmware library versions
 * against fixed minimums, and others ask FunctionLimitManager about the device model. The S2
 * checks look through a home station to its first selected child. isVersionAtLeast is the shared
 * comparator behind the version-based checks.
 */
package com.valvodex.modular.utils.xm

import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.utils.FunctionLimitManager

object XmFeatureUtil {


    /**
     * Each listed model has its own library type and minimum version; S2 passes with no version
     * check, and any other model returns false.
     */
    fun isFeatureSupported(xmDevice: Device): Boolean {
        when (xmDevice.device_model) {
            CurrentDeviceModel.HOME_STATION.value -> {
                val result = isVersionAtLeast(
                    xmDevice.versionBean,
                    "GATEWAY",
                    "1.01.81"
                )
                return result
            }

            CurrentDeviceModel.S1.value -> {
                val result = isVersionAtLeast(
                    xmDevice.versionBean,
                    "DSP",
                    "1.01.01"
                )
                return result
            }

            CurrentDeviceModel.B1.value -> {
                val result = isVersionAtLeast(
                    xmDevice.versionBean,
                    "DSP",
                    "1.00.82"
                )
                return result
            }

            CurrentDeviceModel.S2.value -> {
                return true
            }
        }
        return false
    }


    fun isSupportVehicleDetection(xmDevice: Device): Boolean =
        FunctionLimitManager.checkFeature(
            FunctionLimitManager.Feature.VEHICLE_DETECTION,
            FunctionLimitManager.FeatureParams(deviceModel = xmDevice.device_model)
        ).isAvailable

    /** The features the device's model may use. */
    fun getFeatures(xmDevice: Device): List<FunctionLimitManager.Feature> =
        FunctionLimitManager.Feature.values().filter {
            // Each Feature value is checked on its own with only the model filled in, and filter
            // keeps the enum's declaration order.
            FunctionLimitManager.checkFeature(it, FunctionLimitManager.FeatureParams(deviceModel = xmDevice.device_model)).isAvailable
        }

    fun isSupportPetDetection(xmDevice: Device): Boolean =
        FunctionLimitManager.checkFeature(
            FunctionLimitManager.Feature.EVENT_PET,
            FunctionLimitManager.FeatureParams(deviceModel = xmDevice.device_model)
        ).isAvailable

    /**
     * For a home station the answer depends on its first child flagged isSelect; a missing child
     * list or no selected child gives false.
     */
    fun isS2Device(xmDevice: Device): Boolean {
        if (xmDevice.device_model == CurrentDeviceModel.HOME_STATION.value) {
            val selectDevice: Child? = xmDevice.child_list?.firstOrNull { it.isSelect == true }
            return selectDevice != null && selectDevice.child_model == CurrentDeviceModel.S2.value
        }
        return xmDevice.device_model == CurrentDeviceModel.S2.value
    }

    /**
     * An S1_PRO child counts only when the station's GATEWAY library is at least 1.01.84 and the
     * child's own DSP library is at least 1.02.72.
     */
    fun isS2Compatible(xmDevice: Device): Boolean {
        if (xmDevice.device_model == CurrentDeviceModel.HOME_STATION.value) {
            val selectDevice: Child? = xmDevice.child_list?.firstOrNull { it.isSelect == true }
            if (selectDevice != null) {
                return if (selectDevice.child_model == CurrentDeviceModel.S2.value) {
                    true
                } else if (selectDevice.child_model == CurrentDeviceModel.S1_PRO.value) {
                    isVersionAtLeast(xmDevice.versionBean, "GATEWAY", "1.01.84")
                            && isVersionAtLeast(selectDevice.versionBean, "DSP", "1.02.72")
                } else {
                    false
                }
            } else {
                return false
            }
        }
        return xmDevice.device_model == CurrentDeviceModel.S2.value
    }

    /**
     * Returns false when the bean, its library list or a library of the given type is missing; an
     * equal version counts as met.
     */
    fun isVersionAtLeast(versionBean: DeviceVersionBean?, key: String, version: String): Boolean {
        val currentVersion =
            versionBean?.library_list?.find { it.type == key }?.version ?: return false
        // 分割版本号为数值部分 VS 版本号为X.XX.XX
        val currentSegments = currentVersion.split("-")[0].split(".").map { it.toIntOrNull() ?: 0 }
        val targetSegments = version.split(".").map { it.toIntOrNull() ?: 0 }
        // 逐位比较版本号
        for (i in 0 until maxOf(currentSegments.size, targetSegments.size)) {
            val current = currentSegments.getOrElse(i) { 0 }
            val target = targetSegments.getOrElse(i) { 0 }
            if (current > target) return true
            if (current < target) return false
        }
        return true
    }

}
