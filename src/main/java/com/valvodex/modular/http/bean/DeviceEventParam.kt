/*
 * Bundles device events with the source platform, model and serial number they describe. Both
 * factories start from a default instance and fill it through apply, and sn becomes an empty
 * string when omitted.
 */
package com.valvodex.modular.http.bean

data class DeviceEventParam(
    // 平台类型，见 TYPE_BS / TYPE_XM / TYPE_TY
    var dataFrom: Int = TYPE_XM,
    var events: List<DeviceEvent>? = null,
    var model: String? = null,
    var sn: String = ""
) {
    companion object {
        const val TYPE_BS = 1
        const val TYPE_XM = 2
        const val TYPE_TY = 3

        /**
         * iotType goes into dataFrom, meaning one of the TYPE_ constants, while platform is stored
         * only inside the error payload.
         */
        fun addDeviceErrorEvent(iotType: Int,
                                platform: Int,
                                model: String,
                                errorCode: String,
                                sn: String = "",
                                ts: Long = System.currentTimeMillis()): DeviceEventParam {
            return DeviceEventParam().apply {
                this.dataFrom = iotType
                this.model = model
                this.sn = sn

                // The event type stays at its ADD_DEVICE_FAILED default, because only the payload
                // and the timestamp are passed.
                this.events = arrayListOf(
                    DeviceEvent(AddDeviceErrorEventPayload(errorCode, platform), ts)
                )
            }
        }

        fun deviceStreamRecordEvent(
            iotType: Int,
            model: String,
            sn: String = "",
            events: List<DeviceEvent>?
        ): DeviceEventParam {
            return DeviceEventParam().apply {
                this.dataFrom = iotType
                this.model = model
                this.sn = sn

                this.events = events
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class DevicePlatform
}
