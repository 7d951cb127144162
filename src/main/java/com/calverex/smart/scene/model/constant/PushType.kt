/*
 * Push channel kinds for the app-push condition, each tied to a service identifier string that
 * getByValue maps back to the enum.
 */
package com.calverex.smart.scene.model.constant

/**
 * Trigger conditions - APP push to mobile phone push type
 */
enum class PushType(val type: String) {
    PUSH_TYPE_MESSAGE("personal_push_message_service"),
    PUSH_TYPE_MOBILE("personal_push_call_service"),
    PUSH_TYPE_SMS("personal_push_sms_service");

    companion object {
        @JvmStatic
        fun getByValue(type: String?): PushType? {
            val values = values()
            for (value in values) {
                // Only an exact identifier matches, and null gives null.
                if (value.type == type) {
                    return value
                }
            }
            return null
        }
    }
}
