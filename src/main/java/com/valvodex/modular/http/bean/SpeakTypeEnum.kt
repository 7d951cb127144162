/*
 * Maps each voice-sending phase to the integer code stored in type.
 */
package com.valvodex.modular.http.bean

/**
 * 发送语音是设备的状态 0-准备发送语音，1-发送语音，2-停止发送语音
 */
enum class SpeakTypeEnum(val type: Int) {
    PREPARE(0),
    RECORDING(1),
    STOP(2)
}
