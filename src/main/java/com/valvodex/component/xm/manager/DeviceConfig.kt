package com.valvodex.component.xm.manager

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

    override fun toString() =
        "DeviceConfig(deviceSn=$deviceSn, deviceModel=$deviceModel, productId=$productId, channel=$channel, codec=$codec, platform=$platform)"
}
