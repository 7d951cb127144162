package com.valvodex.component.xm.manager

import com.xm.sdk.bean.ParamConnectDev

/** What the player needs of one camera (a station's child camera included). */
class DeviceConfig {
    var deviceSn: String? = null
    var deviceModel: String? = null
    var productId: String? = null
    var deviceCategory: Int? = null
    var reserved: Int? = null
    var name: String? = null
    var channel: Int = 0
    var codec: CodecConfig? = null
    var platform: PlatformConfig? = null

    /** The stream SDK's connect parameters for this camera; the password stays the SDK's default when the platform gives none. */
    fun buildConnectDev() = ParamConnectDev().apply {
        did = platform?.deviceDid
        platform?.p2pPassword?.let { password = it }
        sn = deviceSn
        cameraSn = deviceSn
        product = productId ?: ""
        channel = this@DeviceConfig.channel
    }

    override fun toString() =
        "DeviceConfig(deviceSn=$deviceSn, deviceModel=$deviceModel, productId=$productId, channel=$channel, codec=$codec, platform=$platform)"
}
