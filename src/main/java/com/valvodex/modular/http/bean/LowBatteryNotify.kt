/*
 * Carries low-battery notification fields; each is nullable and defaults to null.
 */
package com.valvodex.modular.http.bean

data class LowBatteryNotify(
    val activity: Int? = null,
    val sound: String? = null,
    val status: Int? = null
)
