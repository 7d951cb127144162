/*
 * Single-field payload holding the camera power switch state as an int.
 */
package com.valvodex.modular.http.bean

data class CameraSwitch(
    val camera_on: Int, // 相机开关，0关闭，1打开
)
