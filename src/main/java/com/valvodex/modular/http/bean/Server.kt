/*
 * Plain value holding description, label and value strings plus an optional nested Servers.
 */
package com.valvodex.modular.http.bean

data class Server(
    val description: String,
    val label: String,
    val servers: Servers?,
    val value: String
)
