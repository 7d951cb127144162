/*
 * Holds one lazily created MessageCenterRequest bound to viewModelScope, which is cancelled when
 * the ViewModel is cleared.
 */
package com.valvodex.messgecenter.datavm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodex.modular.request.MessageCenterRequest

class MsgCenterViewModel: ViewModel() {
    /**
     * JvmName avoids a JVM signature clash with getMessageCenterRequest.
     */
    @get:JvmName("messageCenterRequest")
    val messageCenterRequest : MessageCenterRequest by lazy { MessageCenterRequest(viewModelScope) }

    fun getMessageCenterRequest() = messageCenterRequest

    fun getRequest() = messageCenterRequest
}
