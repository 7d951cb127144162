package com.valvodex.modular.http.bean

/**
 *  des http地址服务对象
 */
data class Servers(
    val bsServer: String,
    val commServer: String,
    val h5Server: String,
    val oauthServer: String = "https://auth-gateway.example",
    val globalServer: String = "https://auth-gateway.example",
)
