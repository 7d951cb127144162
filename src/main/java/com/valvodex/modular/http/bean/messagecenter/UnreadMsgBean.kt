package com.valvodex.modular.http.bean.messagecenter

/** One message type of the message centre and how many of its messages are unread. */
data class UnreadMsgBean(
    val messageType: Int = 0,
    val unReadCount: Int = 0
)
