/*
 * Carries email signup fields in a data class marked with Keep; every field has a default, so an
 * empty instance has a null account and password, opts out of update pushes, and has type 0.
 */
package com.valvodex.modular.http.bean

import androidx.annotation.Keep
import kotlin.annotation.AnnotationRetention

/**
 * 注册邮箱账号时，传给服务端的bean
 */
@Keep
data class SignupAccountBean(
    val account: String? = null,
    val password: String? = null,
    @ReceiveFlag
    val receive: Int = NOT_RECEIVE,
    val type: Int = 0
) {
    /**
     * 是否接收更新推送
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ReceiveFlag

    companion object {
        // 0-接收推送，1-不接收推送，默认为不接收
        const val RECEIVE = 0
        /**
         * The flags are inverted, so opting in means passing RECEIVE explicitly, because receive
         * defaults to this value.
         */
        const val NOT_RECEIVE = 1
    }

}
