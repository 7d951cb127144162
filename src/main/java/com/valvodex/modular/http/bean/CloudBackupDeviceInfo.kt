/*
 * Holds six required, non-null strings for one device, and is not Parcelable.
 */
package com.valvodex.modular.http.bean

data class CloudBackupDeviceInfo(
    val sn: String,
    val name: String,
    val icon: String,
    val model: String,
    val product: String,
    val ip_addr: String,
)
