/*
 * Holds a message, a result flag and an optional scene list.
 */
package com.valvodex.modular.http.bean

data class DeviceCustomBean(
    var msg:String="",
    var isResult:Boolean=false,
    var scene_list:MutableList<SceneModeBean>?=null
)
