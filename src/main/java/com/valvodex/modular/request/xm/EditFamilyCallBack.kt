/*
 * Turns the rename response into updates on the owning XmFamilyMgrRequest: success posts 1 to
 * editFamilyResult, while a null or rejected response or an error posts its message, or an empty
 * string, to editFamilyError.
 */
package com.valvodex.modular.request.xm

import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack

internal class EditFamilyCallBack(private val request: XmFamilyMgrRequest):HttpCallBack<XMRspBase<*>>() {
    override fun error(error: String?) {
        request.editFamilyError.postValue(error ?: "")
    }

    override fun success(base: XMRspBase<*>?) {
        if (base?.isResult == true) {
            request.editFamilyResult.postValue(1)
        } else {
            request.editFamilyError.postValue(base?.msg ?: "")
        }
    }
}
