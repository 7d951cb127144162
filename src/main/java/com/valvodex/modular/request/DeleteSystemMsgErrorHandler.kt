/*
 * When a system-message delete fails, posts the error text to deleteHint; unlike the feedback
 * path, it posts no finished flag.
 */
package com.valvodex.modular.request

internal class DeleteSystemMsgErrorHandler : (String) -> Unit {
    private val messageCenterRequest: MessageCenterRequest

    constructor(messageCenterRequest: MessageCenterRequest) {
        this.messageCenterRequest = messageCenterRequest
    }

    override fun invoke(error: String) {
        messageCenterRequest.deleteHint.postValue(error)
    }
}
