/*
 * Reports a family share on XmFamilyMgrRequest: success posts targetId, the account shared with,
 * to shareFamilySuccess, while errors post their message, or an empty string, to shareFamilyError.
 */
package com.valvodex.modular.request.xm

import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class ShareFamilyCallBack(private val request: XmFamilyMgrRequest,private val targetId: String):HttpCallBack<XMRspBase<*>>() {
    /**
     * 这个是请求出错的回调
     */
    override fun error(error: String?) {
        request.shareFamilyError.postValue(error ?: "")
    }

    /**
     * 这个是请求成功的回调
     */
    override fun success(base: XMRspBase<*>?) {
        // A null base is treated as a failure with an empty message.
        if (base?.isResult == true) {
            request.shareFamilySuccess.postValue(targetId)
        } else {
            request.shareFamilyError.postValue(base?.msg ?: "")
        }
    }





}
