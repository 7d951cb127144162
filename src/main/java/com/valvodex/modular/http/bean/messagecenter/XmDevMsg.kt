package com.valvodex.modular.http.bean.messagecenter

/** A device message of the XM cloud: its type, its status payload, whom and which devices it concerns, and when (ms). */
data class XmDevMsg(
    val type: String = "",
    val message: Message? = null,
    val payload: Payload = Payload(0),
    val expands: Expands = Expands(emptyList(), User("")),
    val time: Long = 0
)

/** A page of XM device messages as the cloud's payload holds it. */
data class XmDevMsgList(val list: List<XmDevMsg> = emptyList())
