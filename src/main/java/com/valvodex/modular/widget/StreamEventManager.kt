package com.valvodex.modular.widget

import com.valvodex.component.xm.manager.DeviceConfig
import com.valvodex.modular.http.bean.DeviceEvent
import com.valvodex.modular.http.bean.DeviceStreamRecordEvent

/**
 * Records how a live or playback stream went (its first frame and its end, with their delays from
 * the start of the attempt) as device events, which the view models report with
 * DeviceEventParam.deviceStreamRecordEvent and clear once sent.
 */
class StreamEventManager {
    val events = arrayListOf<DeviceEvent>()

    private var model: String? = null
    private var countryCode: Int? = null
    private var network: Int = DeviceStreamRecordEvent.STREAM_TYPE_LIVE
    private var videoTime: Long? = null
    private var startTime = System.currentTimeMillis()
    private var connectCode: String? = null
    private var streamSucceeded = false

    /** A live stream attempt of this device starts now. */
    fun setEventContext(config: DeviceConfig) {
        begin(config, DeviceStreamRecordEvent.STREAM_TYPE_LIVE, null)
    }

    /** A playback stream attempt of this device starts now, for a recording videoTime long. */
    fun setRecordingConfig(config: DeviceConfig, videoTime: Long) {
        begin(config, DeviceStreamRecordEvent.STREAM_TYPE_PLAYBACK, videoTime)
    }

    /** The result code of the connect call, carried as the message of the events that follow. */
    fun onConnectResult(code: String) {
        connectCode = code
    }

    /** The first frame arrived; later calls for the same attempt add nothing. */
    fun markStreamSuccess() {
        if (streamSucceeded) return
        streamSucceeded = true
        record(TYPE_STREAM_SUCCESS, "0")
    }

    /** The stream ended with code (0 for a normal end, negative for a failure). */
    fun recordStreamEnd(code: Int) {
        record(TYPE_STREAM_END, code.toString())
        streamSucceeded = false
    }

    fun clearRecording() {
        events.clear()
    }

    private fun begin(config: DeviceConfig, network: Int, videoTime: Long?) {
        model = config.deviceModel
        countryCode = config.reserved
        this.network = network
        this.videoTime = videoTime
        startTime = System.currentTimeMillis()
        connectCode = null
        streamSucceeded = false
    }

    private fun record(type: Int, code: String) {
        val now = System.currentTimeMillis()
        val payload = DeviceStreamRecordEvent(
            type, code, now, connectCode, now - startTime, model, countryCode, videoTime, network
        )
        events.add(DeviceEvent(payload, now, DeviceEvent.DEVICE_STREAM_RECORD))
    }

    companion object {
        const val TYPE_STREAM_SUCCESS = 1
        const val TYPE_STREAM_END = 2
    }
}
