/*
 * Turns a DeviceVersionBean that lists per-module library entries into a FirmwareData summary. It
 * collects each module's current and next version keyed by type and concatenates the descriptions.
 * It raises a flag when any module is not latest and another when any module forces an upgrade.
 * The versions are then joined in a fixed type order.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.http.bean.DeviceVersionBean

internal class FirmwareDataMapper(private val deviceVersion: DeviceVersionBean) : Function1<DeviceVersionBean?, FirmwareData<DeviceVersionBean>> {
    override fun invoke(payload: DeviceVersionBean?): FirmwareData<DeviceVersionBean> {
        // Keys are module types; if a type repeats, the last entry's versions win.
        val versionMap = mutableMapOf<String?, String?>()
        val nextVerMap = mutableMapOf<String?, String?>()
        val updateInfo = java.lang.StringBuffer()

        var haveNewVersion = false
        var isForceUpgrade = false
        // A null library_list leaves both maps empty and both flags false, which yields empty
        // version strings.
        deviceVersion.library_list?.let { data ->
            data.forEach { device ->
                versionMap[device.type] = device.ver
                // A module with no next_ver falls back to its current ver, so it still shows up in
                // latestVersion.
                nextVerMap[device.type] = device.next_ver ?: device.ver

                // Descriptions are appended back to back with no separator, and the literal text
                // "null" is skipped.
                device.desc?.let { desc ->
                    if (desc != "null") {
                        updateInfo.append(desc)
                    }
                }
                if (!device.latest) {
                    haveNewVersion = true
                }
                if (device.isForceUpgrade) {
                    isForceUpgrade = true
                }
            }
        }

        // Module versions are joined with "_" in this fixed order
        val orderedTypes = listOf("GATEWAY", "DSP", "WIFI", "MCU", "SOLAR")
        val version = StringBuilder()
        val nextVersion = StringBuilder()

        // Types outside this list are collected in the maps but never reach the joined strings.
        orderedTypes.forEachIndexed { index, type ->
            val v = versionMap[type]
            val nv = nextVerMap[type]

            if (v != null) {
                // Example: GATEWAY 1.0, WIFI 2.0 and MCU 3.0 give "1.0_2.0_3.0". A missing type
                // adds nothing, and the isNotEmpty check keeps a leading "_" out when GATEWAY is
                // absent.
                if (index > 0 && version.isNotEmpty()) version.append("_")
                version.append(v)
            }
            if (nv != null) {
                if (index > 0 && nextVersion.isNotEmpty()) nextVersion.append("_")
                nextVersion.append(nv)
            }
        }

        // isUpgrading comes from status == 1, separate from the per-module latest flags.
        val newData =
            FirmwareData(
                currentVersion = version.toString(),
                latestVersion = nextVersion.toString(),
                updateInfo = updateInfo.toString(),
                isUpgrading = deviceVersion.status == 1,
                hasNewVersion = haveNewVersion,
                firmwareData = deviceVersion,
                forceUpgrade = isForceUpgrade
            )

        return newData
    }
}
