package com.valvodex.modular.request

import com.calverex.smart.android.user.api.IBooleanCallback

/**
 * Both callbacks throw NullPointerException on whichever thread delivers the result.
 */
class DeleteMsgByMsgSrcIdsCallback : IBooleanCallback {

    override fun onSuccess() {
        throw NullPointerException()
    }

    override fun onError(code: String, error: String) {
        throw NullPointerException()
    }
}
