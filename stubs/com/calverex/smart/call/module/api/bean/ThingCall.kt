// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one call
// session between this app and another user; bizType and category are read from its extra.
package com.calverex.smart.call.module.api.bean

data class ThingCall(
    val from: String,
    val type: ThingCallType,
    val fromUserId: String,
    val toUserId: String,
    val sessionId: String,
    val timeout: Long,
    val extra: Map<String, Any>,
    val isLaunch: Boolean = false,
) {
    val bizType: Any?
        get() = extra["bizType"]

    val category: Any?
        get() = extra["category"]
}
