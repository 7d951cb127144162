package com.valvodex.devices.fragment

/**
 * Route names the storage screen opens from its toolbar icons. The QR code opens the routed QR code
 * screen; the cloud storage order list has no routed screen in this app.
 */
object SettingRouter {
    const val DEVICE_SETTING_CLOUD_STORAGE_QRCODE_FRAGMENT_ROUTER = "fragment_qrcode_view"
    const val DEVICE_SETTING_CLOUD_STORAGE_ORDER_LIST_FRAGMENT_ROUTER = "fragment_cloud_storage_order_list"
}
