/*
 * Parameters carrying an accept state, a receiving account and a dataFrom code, plus the devices
 * involved, each given by name, model and sn.
 */
package com.valvodex.modular.http.bean.devshare

data class DevShareStateChangeParams(
    val acceptState: Int,
    val deviceList: List<Device>,
    val receiveAccount: String,
    val dataFrom: Int,
) {
    data class Device(
        val deviceName: String,
        val model: String,
        val sn: String,
    )
}
