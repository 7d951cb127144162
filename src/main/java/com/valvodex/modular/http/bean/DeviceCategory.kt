/*
 * Enumerates device category codes; the companion checks a raw code against the Tuya value, 2.
 */
package com.valvodex.modular.http.bean

enum class DeviceCategory(val value: Int) {
    CAMERA_WITH_STATION(1201),
    // 基站
    STATION(1204),
    // 门铃
    DOORBELL(1212),
    // 摄像头独立设备
    CAMERA_INDEPENDENCE(1220),

    CAMERA_TUYA(2);


    companion object {

        fun isTuyaDevice(category: Int): Boolean {
            return category == CAMERA_TUYA.value
        }
    }
}
