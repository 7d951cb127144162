/*
 * Lists account sharing roles, each carrying its integer code in value, with UNKNOWN as 0.
 */
package com.valvodex.modular.http.bean

enum class ShareLevel(val value: Int) {
    UNKNOWN(0),
    MAIN_ACCOUNT(1),
    ADMIN_SHARE(2),
    VISITOR_SHARE(3)
}
