/*
 * Serializable device record; every field is nullable, storage figures default to -1 and isAdmin
 * is computed from admin when built.
 */
package com.valvodex.modular.http.bean

import java.io.Serializable

data class ArBean(
    val createTime: String?,
    val hwversion: String?,
    val model: String?,
    var onlineState: Long?,
    val sn: String?,
    val softVersion: String?,
    val updateTime: String?,
    var isSelect: Boolean? = false,
    var admin: Int? = 1, // 0:管理员设备 1:非管理员设备
    var inited: Int? = 0,
    var swversion: String? = "",
    var name: String? = "",
    var used: Long? = -1L,
    var total: Long? = -1L,
    var did: String? = "",
    var isAdmin: Boolean? = admin == 0,
    var state: Int? = 0,
    var devicePeerid: String? = null,
    var clientPeerid: String? = null
) : Serializable {

    companion object {
        /**
         * Each read builds a new instance with admin 0, so isAdmin is true here, while the
         * constructor default admin 1 makes it false.
         */
        val default: ArBean
            get() = ArBean("","","",0,"","","",false,0,0,"")
    }
}
