/*
 * Banner record holding image, link, placement, sort order and start and end times; every field is
 * nullable and defaults to null.
 */
package com.valvodex.modular.http.bean

data class BannerData(
    val endTime: Long? = null,
    val id: Long? = null,
    val imgUrl: String? = null,
    val location: Int? = null,
    val sort: Int? = null,
    val startTime: Long? = null,
    val title: String? = null,
    val type: Int? = null,
    val url: String? = null
)
