package com.valvodex.devices.fragment.tuya

/**
 * Data points of calverex cameras shared by the settings pages.
 */
object TuyaCameraDeviceController {
    /** 声音侦测开关 */
    const val DETECTION_FUNCTION_DP_KEY = "139"
}
