/*
 * Routes a mark-as-read Result. Success posts readStatus to unreadCount through the success
 * handler, error posts the text to readHint, and a null result posts nothing.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

import com.valvodex.modular.data.Result

internal class SetMsgStatusToReadResultHandler(
    private val readStatus: Int, private val messageCenterRequest: MessageCenterRequest
) : (Result<EmptyBean>?) -> Unit {
    override fun invoke(result: Result<EmptyBean>?) {
            result?.onSuccess(
                SetMsgStatusToReadSuccessHandler(readStatus, messageCenterRequest)
            )
        result?.onError(SetMsgStatusToReadErrorHandler(messageCenterRequest))
    }
}
