/*
 * Groups six string fields for a user video submission into one immutable value.
 */
package com.valvodex.modular.http.bean

data class AppUserVideoParam(
    val content: String,
    val eventId: String,
    val issueType: String,
    val model: String,
    val sn: String,
    val url: String
)
