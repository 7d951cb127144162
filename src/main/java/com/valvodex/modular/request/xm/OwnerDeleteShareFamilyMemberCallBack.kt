/*
 * Reports the owner's removal of a shared member on XmFamilyMgrRequest: success posts targetId,
 * the shareId given to deleteShareMember, to deleteShareMemberSuccess, while errors and rejected
 * responses post a message, empty when absent, to deleteShareMemberError.
 */
package com.valvodex.modular.request.xm

import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class OwnerDeleteShareFamilyMemberCallBack(private val request: XmFamilyMgrRequest,private val targetId: String):HttpCallBack<XMRspBase<Any>>() {
    override fun error(error: String?) {
        request.deleteShareMemberError.postValue(error ?: "")
    }

    override fun success(base: XMRspBase<Any>) {
        if (base.isResult) {
            request.deleteShareMemberSuccess.postValue(targetId)
        } else {
            request.deleteShareMemberError.postValue(base.msg ?: "")
        }
    }


}
