package com.valvodex.component.xm.manager

/** A camera's audio and video codecs, from its device_extend.codec. */
class CodecConfig {
    var audioCodec: String? = null
    var videoCodec: String? = null
    var sampleRate: Int? = null

    override fun toString() = "CodecConfig(audioCodec=$audioCodec, videoCodec=$videoCodec, sampleRate=$sampleRate)"
}
