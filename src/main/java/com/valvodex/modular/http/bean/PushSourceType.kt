/*
 * Ties each push source to the lowercase string in value: XM to "xm", TUYA to "tuya".
 */
package com.valvodex.modular.http.bean

enum class PushSourceType(val value: String) {
    XM("xm"),
    TUYA("tuya")
}
