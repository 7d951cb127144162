/*
 * Holds a detection type code with its name and an optional description.
 */
package com.valvodex.modular.http.bean

data class DetectionTypeBean(
    val detection_type: Int,
    val detection_type_name: String,
    val detection_type_desc: String? = null
)
