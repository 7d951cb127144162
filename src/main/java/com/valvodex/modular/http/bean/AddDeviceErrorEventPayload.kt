/*
 * Device event payload pairing an error code with an integer add type.
 */
package com.valvodex.modular.http.bean

data class AddDeviceErrorEventPayload(
    var code: String = "",
    var addType: Int = 0,
) : DeviceEventPayload() {

    @Retention(AnnotationRetention.SOURCE)
    annotation class AddType
}
