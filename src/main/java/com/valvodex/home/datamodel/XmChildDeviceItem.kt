package com.valvodex.home.datamodel

import com.valvodex.modular.http.bean.Child

/**
 * isRefreshing is a var in a data class, so toggling it changes equals and hashCode. parent is
 * left out of equals, hashCode and toString: its childList holds this item, so they would go round
 * between the two without end.
 */
data class XmChildDeviceItem(
    val childData: Child,
    val parent: XmDeviceItem,
    var isRefreshing: Boolean = false,
) {
    override fun equals(other: Any?) = other is XmChildDeviceItem && childData == other.childData && isRefreshing == other.isRefreshing
    override fun hashCode() = 31 * childData.hashCode() + isRefreshing.hashCode()
    override fun toString() = "XmChildDeviceItem(childData=$childData, isRefreshing=$isRefreshing)"
}
