/*
 * Handles the login response by decoding its RspLogin payload and branching on whether the
 * response code is 0.
 */
package com.valvodex.modular.request.xm

import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import com.jalvivia.xmapi.xm_bean.RspLogin

internal class LoginCallback : HttpCallBack<Any?>() {
    override fun error(err: String) {
        null!!
    }

    override fun success(data: Any?) {
        (data as XMRspBase<*>?)?.getPayload(RspLogin::class.java) as RspLogin?
        if ((data as XMRspBase<*>?)?.code == 0) {
            null!!
        } else {
            null!!
        }
    }
}
