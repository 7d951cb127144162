/*
 * Two SMS send targets, phone and mail, coded 0 and 1.
 */
package com.valvodex.modular.http.bean

enum class SMSSendModel(val type: Int) {
    SMS_SEND_TYPE_PHONE(0), SMS_SEND_TYPE_MAIL(1)

}
