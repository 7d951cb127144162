/*
 * Holds one device's device_name, product and sn as plain strings.
 */
package com.valvodex.modular.http.bean.messagecenter

data class Device(val device_name: String, val product: String, val sn: String)
