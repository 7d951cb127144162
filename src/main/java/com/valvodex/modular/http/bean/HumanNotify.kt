package com.valvodex.modular.http.bean

/**
 * Every field defaults to null, so each may be missing.
 */
data class HumanNotify(
    val activity: Int? = null,//人形检测语音播放标志位, 0-不播放; 1-播放
    val sound: String? = null,//人形检测语音播放语言选择, 0-播放中文语音; 1-播放英文语音
    val status: Int? = null,//人形检测全局开关
)
