/*
 * Handles the logout request's reply for AccountFragment: any successful reply calls logout2 with
 * "manual", and an error message is shown as a toast.
 */
package com.valvodex.setting

import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class LogoutCallBack(private val fragment: AccountFragment) : HttpCallBack<XMRspBase<Any>>() {

    override fun success(result: XMRspBase<Any>?) {
        val userCommonRegNicknameRsp: XMRspBase<*> = result as XMRspBase<*>
        fragment.logout2("manual")
    }

    override fun error(errorMessage: String?) {
        fragment.showToastMessage(errorMessage)
    }
}
