package com.valvodex.modular.http.bean

/**
 * Open so concrete payloads can subclass it. The codes 1 to 5 are distinct.
 */
open class DeviceEventPayload {
    companion object {
        const val XM_STATION = 1 //小蚁网关

        const val XM_CAMERA_WITH_STATION = 2 // 网关，摄像机

        const val XM_CAMERA = 3 // 摄像机

        const val TY_CAMERA_QRCODE = 4 // ty 二维码配网
        const val TY_CAMERA_BLE = 5 // ty ble配网
    }
}
