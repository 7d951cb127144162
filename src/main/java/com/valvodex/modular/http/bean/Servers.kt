package com.valvodex.modular.http.bean

import server.ServerSetting

/**
 *  des http地址服务对象
 */
data class Servers(
    val bsServer: String,
    val commServer: String,
    val h5Server: String,
    val oauthServer: String = ServerSetting.host("https://auth-gateway.example"),
    val globalServer: String = ServerSetting.host("https://auth-gateway.example"),
)
