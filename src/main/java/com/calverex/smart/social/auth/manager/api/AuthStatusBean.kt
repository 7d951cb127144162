/*
 * Holds a platform's authorization status parsed from the JSON field "status", which defaults to
 * UN_AUTH.
 */
package com.calverex.smart.social.auth.manager.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class AuthStatusBean constructor(

    @JSONField(name = "status")
    val status: Int? = UN_AUTH,

    ) {
    companion object {
        /**
         * Zero means not authorized.
         */
        const val UN_AUTH = 0
    }

    override fun toString(): String {
        return "AuthStatusBean(status=$status)"
    }


}
