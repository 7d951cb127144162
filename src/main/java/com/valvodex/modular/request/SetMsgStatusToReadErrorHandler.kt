/*
 * Posts the error text of a failed mark-as-read call to readHint.
 */
package com.valvodex.modular.request

internal class SetMsgStatusToReadErrorHandler(
    private val messageCenterRequest: MessageCenterRequest
) : (String) -> Unit {
    override fun invoke(error: String) {
        messageCenterRequest.readHint.postValue(error)
    }
}
