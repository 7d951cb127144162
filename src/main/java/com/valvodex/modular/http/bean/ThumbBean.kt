/*
 * Ties a thumbnail URL, path and creation time to sn; none nullable.
 */
package com.valvodex.modular.http.bean

data class ThumbBean(
    val thumb_url: String,
    val thumb_path: String,
    val thumb_create: Long,
    val sn: String
)
