/*
 * Pairs a Device with its optional child items and a mutable refreshing flag.
 */
package com.valvodex.home.datamodel

import com.valvodex.modular.http.bean.Device

data class XmDeviceItem(
    val deviceData: Device,
    var childList: List<XmChildDeviceItem>? = null,
    var isRefreshing: Boolean = false,
)
