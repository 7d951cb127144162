/*
 * Carries one stream-record event as a DeviceEventPayload; every field except type may be null.
 */
package com.valvodex.modular.http.bean

data class DeviceStreamRecordEvent(
    val type: Int,
    val code: String?,
    val time: Long?,
    val msg: String?,
    val delay_time: Long?,
    val model: String?,
    val countryCode: Int?,
    val video_time: Long?,
    val network: Int? = STREAM_TYPE_LIVE,
) : DeviceEventPayload() {
    companion object {
        /**
         * Stream-type codes: live is 1 and playback is 2.
         */
        const val STREAM_TYPE_LIVE = 1
        const val STREAM_TYPE_PLAYBACK = 2
    }
}
