/*
 * Maps two quality levels to integer codes, 3 for _4K and 2 for _1080P.
 */
package com.valvodex.modular.http.bean

/**
 * 设备清晰度
 */
enum class XMQualityType(val value : Int){
    _4K(3),
    _1080P(2),
}
