/*
 * Immutable set of request header values: user id, from, version and origin.
 */
package com.valvodex.modular.request.header

data class RequestHeader(
    val userId:Long = 0,
    val from: String ?= null,
    val version: String ?= null,
    val origin:Int = 0
)
