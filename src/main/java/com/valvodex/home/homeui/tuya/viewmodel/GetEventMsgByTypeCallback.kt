/*
 * Implements the message-list data callback, with both onSuccess and onError throwing
 * NullPointerException whenever they are called.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageListBean

class GetEventMsgByTypeCallback : IThingDataCallback<MessageListBean> {
    override fun onSuccess(result: MessageListBean?) {
        throw NullPointerException()
    }

    override fun onError(errorCode: String, errorMessage: String) {
        throw NullPointerException()
    }
}
