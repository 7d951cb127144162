/*
 * Holds one device's name, model and serial number inside a share record.
 */
package com.valvodex.modular.http.bean.devshare

data class ShareDevInfoBean(
    val deviceName: String,
    val model: String,
    val sn: String,
)
