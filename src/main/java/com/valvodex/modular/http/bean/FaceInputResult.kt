/*
 * Pairs a non-null id and feature with a mutable result code and message.
 */
package com.valvodex.modular.http.bean

data class FaceInputResult(
    val id: Long,
    val feature: String,
    var result: Int,
    var msg: String
)
