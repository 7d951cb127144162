/*
 * Lists message-center types by numeric code and looks one up by code.
 */
package com.valvodex.modular.http.bean

/**
 * 消息类型:
 * 1：系统消息
 * 2：设备消息
 * 3：用户反馈
 * 4：tuya数据业务
 */
enum class MsgCenterMsgType(val value: Int) {
    MSG_TYPE_SYSTEM(1),
    MSG_TYPE_DEVICE(2),
    MSG_TYPE_FEEDBACK(3),
    MSG_TYPE_TUYA_DEVICE(4);

    companion object {
        /**
         * Scans the constants in order; an unmatched code such as 0 or 5 returns null.
         */
        fun get(value: Int): MsgCenterMsgType? {
            for (d in values()) {
                if (d.value == value) return d
            }
            return null

        }
    }
}
