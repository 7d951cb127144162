package com.valvodex.component.xm.manager

/** A camera's P2P platform data, from its device_extend.platform. */
class PlatformConfig {
    var deviceDid: String? = null
    var p2pConnect: Int? = null
    var p2pPassword: String? = null
    var serviceString: String? = null
    var wakeKey: String? = null

    override fun toString() = "PlatformConfig(deviceDid=$deviceDid, p2pConnect=$p2pConnect, serviceString=$serviceString)"
}
