/*
 * Immutable value holder for one feedback submission; only orderSn and commentId may be null.
 */
package com.valvodex.modular.http.bean

data class FeedbackUpParamBean(
    val content: String,
    val country: String,
    val email: String,
    val model: String,
    val picList: List<String>,
    val videoList: List<String>,
    val store: String,
    val type: String,
    val orderSn: String?,
    val commentId: Long? = null
)
