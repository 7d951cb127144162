/*
 * Pairs the two top-level notification categories with their string ids.
 */
package com.valvodex.modular.http.bean

enum class MQNotifyType(val id: String) {
    EVENT_NOTIFY("EventNotify"),
    DEVICE_NOTIFY("DeviceNotify")
}
