/*
 * Holds two nullable strings, n and r, both defaulting to null.
 */
package com.valvodex.modular.http.bean

data class TuyaSecurityCustomModeInfo(
    var n: String? = null,
    var r: String? = null,
)
