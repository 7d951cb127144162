package com.valvodex.modular.http.bean

/**
 * Value holds the integer code; NO_SHARED uses -1, outside the 0/1 pair.
 */
enum class InviteState(val value: Int) {
    WAITING(0),//等待接收
    ACCEPT(1),//接收
    NO_SHARED(-1)//没有分享
}
