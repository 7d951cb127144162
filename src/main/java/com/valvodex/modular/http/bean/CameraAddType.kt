/*
 * Two ways a camera can be added, each with an integer code.
 */
package com.valvodex.modular.http.bean

enum class CameraAddType(val value: Int) {
    //独立相机
    TYPE_INDEPENDENT(0),

    //带基站的独立相机
    TYPE_INDEPENDENT_WITH_STATION(1),
}
