/*
 * Carries a button type, an update kind and an untyped value.
 */
package com.valvodex.devices.datamodel

data class ControlPanelButtonUpdateEvent(
    val type: Int,
    val updateType: Int,
    val updateValue: Any,
) {
    companion object
}
