/*
 * Plain data holder for a bind token together with a host and address.
 */
package com.valvodex.modular.http.bean

data class BindDeviceCodeBean(
    val bind_token: String,
    val host: String,
    val address: String
)
