/*
 * Bind result with code, message, untyped payload, success flag and timestamp.
 */
package com.valvodex.modular.http.bean

data class AlexaBindResultBean(
    val code: Int=0,
    val msg: String?=null,
    val payload: Any?=null,
    val result: Boolean=false,
    val timestamp: Long=0
)
