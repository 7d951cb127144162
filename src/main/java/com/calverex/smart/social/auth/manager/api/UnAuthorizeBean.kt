/*
 * Carries whether a platform was unbound, read from the JSON field "unbound" and false by default.
 */
package com.calverex.smart.social.auth.manager.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class UnAuthorizeBean constructor(
    @JSONField(name = "unbound")
    val unbound: Boolean? = false
) {
    override fun toString(): String {
        return "UnAuthorizeBean(unbound=$unbound)"
    }

}
