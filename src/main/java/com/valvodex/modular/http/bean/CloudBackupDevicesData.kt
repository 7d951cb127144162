/*
 * Carries a device list with an email and app version; platform defaults to Android unless passed.
 */
package com.valvodex.modular.http.bean

data class CloudBackupDevicesData(
    val devices: List<CloudBackupDeviceInfo>, val platform: String = "Android", val email: String,
    val appVersion: String
)
