/*
 * Immutable pair of a feedback type key and its value string.
 */
package com.valvodex.modular.http.bean

data class FeedbackTypeBean(
    val key: String,
    val value: String
)
