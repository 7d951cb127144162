/*
 * Pairs a device serial number with its list of scene-mode security entries.
 */
package com.valvodex.modular.http.bean

data class DeviceSecurityConfig(
    val sn: String? = "",
    val securityList: List<SceneModeBean>? = arrayListOf()
)
