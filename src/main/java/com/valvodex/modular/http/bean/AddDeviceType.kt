/*
 * Pairs an add-method name with a device type string.
 */
package com.valvodex.modular.http.bean

data class AddDeviceType(
    val name: String, //添加方式
    val deviceType: String,
)
