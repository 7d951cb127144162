/*
 * Reports a device move on XmFamilyMgrRequest: a positive isResult posts targetId, the family id
 * given to moveDev2Home, to moveDeviceSuccess, while an error or a rejected response posts its
 * message, or an empty string, to moveDeviceError.
 */
package com.valvodex.modular.request.xm

import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class MoveDev2HomeCallBack(private val request: XmFamilyMgrRequest,private val targetId: String):HttpCallBack<XMRspBase<Any>>() {
    /**
     * 这个是请求出错的回调
     */
    override fun error(error: String?) {
        request.moveDeviceError.postValue(error ?: "")
    }

    /**
     * 这个是请求成功的回调
     */
    override fun success(base: XMRspBase<Any>) {
        if (base.isResult) {
            request.moveDeviceSuccess.postValue(targetId)
        } else {
            request.moveDeviceError.postValue(base.msg ?: "")
        }
    }
}
