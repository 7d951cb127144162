/*
 * Carries motion notification fields, all nullable and defaulting to null.
 */
package com.valvodex.modular.http.bean

data class MotionNotify(
    val activity: Int? = null,
    val sound: String? = null,
    val status: Int? = null
)
