package com.valvodex.home.datamodel

import com.valvodex.modular.http.bean.Child

/**
 * isRefreshing is a var in a data class, so toggling it changes equals and hashCode.
 */
data class XmChildDeviceItem(
    val childData: Child,
    val parent: XmDeviceItem,
    var isRefreshing: Boolean = false,
)
