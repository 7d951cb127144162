/*
 * Holds doorbell notification fields; every property is nullable and defaults to null.
 */
package com.valvodex.modular.http.bean

data class DoorbellNotify(
    val activity: Int? = null,
    val sound: String? =null,
    val status: Int? = null,
)
