package com.valvodex.modular.http.bean

/**
 * Codes run 0 to 2 and here equal each constant's ordinal.
 */
public enum class NightVisionType(val value: Int) {
    BW_MODE(0),//黑白模式
    SPOTLIGHT_MODE(1),//彩色模式
    TURNOFF(2)//关闭
}
