/*
 * Holds unlock notification settings; every field is nullable and defaults to null.
 */
package com.valvodex.modular.http.bean

data class UnlockNotify(
    val activity: Int? = null,
    val sound: String? = null,
    val status: Int? = null
)
