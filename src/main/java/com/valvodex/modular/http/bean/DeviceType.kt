/*
 * Maps each device kind to an integer code: STATION is 1, CAMERA is 2.
 */
package com.valvodex.modular.http.bean

enum class DeviceType(val value: Int) {
    STATION(1),
    CAMERA(2),
}
