/*
 * Describes one reported event: the companion factory sets the fixed "app_common_banner" type,
 * stores the banner id in model and leaves the payload empty.
 */
package com.valvodex.modular.http.bean

data class ReportEventData(
    val account: String, //账号
    val model: String,
    val payloadObj: ReportEventPayload = ReportEventPayload(),
    val ts: Long = System.currentTimeMillis(), //时间戳
    val type: String,
) {
    companion object {
        /**
         * ts falls back to the current wall-clock milliseconds when the caller omits it.
         */
        fun buildBannerEvent(account: String, bannerId: String, ts: Long = System.currentTimeMillis()) = ReportEventData(
            type = "app_common_banner",
            model = bannerId,
            account = account,
            ts = ts
        )
    }
}
