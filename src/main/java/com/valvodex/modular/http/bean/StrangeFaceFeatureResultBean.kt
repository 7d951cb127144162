/*
 * Carries a timestamp, face id and feature string, all nullable.
 */
package com.valvodex.modular.http.bean

data class StrangeFaceFeatureResultBean(
    val timestamp: Long? = null,
    val face_id: Long? = null,
    val feature: String? = null
)
