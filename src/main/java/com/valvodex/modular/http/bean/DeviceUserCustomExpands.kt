/*
 * Holds optional extra user settings; magnifier stays null unless given.
 */
package com.valvodex.modular.http.bean

data class DeviceUserCustomExpands(
    val magnifier: Int? = null,
)
