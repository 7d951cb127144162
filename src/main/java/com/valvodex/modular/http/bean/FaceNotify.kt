/*
 * Notification settings whose fields are all nullable; status defaults to 1, others to null.
 */
package com.valvodex.modular.http.bean

data class FaceNotify(
    val activity: Int? = null,
    val filter: List<Long>? = null,
    val sound: String? = null,
    val status: Int? = 1,
    val filter_status: Int? = null
)
