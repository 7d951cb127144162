/*
 * Holds one timestamped device event; with no arguments it is an add-device failure stamped with
 * the current time.
 */
package com.valvodex.modular.http.bean

data class DeviceEvent(
    var payloadObj: DeviceEventPayload? = null,
    var ts: Long = System.currentTimeMillis(),
    var type: String = ADD_DEVICE_FAILED
) {
    companion object {
        const val ADD_DEVICE_FAILED = "app_device_add_failed"

        // 设备码流录制
        const val DEVICE_STREAM_RECORD = "app_device_stream_record"
    }
}
