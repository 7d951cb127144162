/*
 * Every field has a default, so ForgetPasswordBean() builds with no arguments.
 */
package com.valvodex.modular.http.bean

import androidx.annotation.Keep

@Keep
data class ForgetPasswordBean(
    val account: String? = null,
    val password: String? = null,
    val type: Int = 0
)
