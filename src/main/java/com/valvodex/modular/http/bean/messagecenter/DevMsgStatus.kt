/*
 * Maps each device-sharing message status to the integer code stored in value.
 */
package com.valvodex.modular.http.bean.messagecenter

enum class DevMsgStatus(val value:Int) {
    SHARE_MSG(100),
    SHARE_SUCCESS(101),
    SHARE_FAIL(102),
    DEL_BY_SHARED(103),
    DEL_BY_OWNER(104),
    USER_ACCEPT_SHARE(105),
    USER_REJECT_SHARE(106)
}
