/*
 * Pairs nullable image and video string lists, so callers must handle null.
 */
package com.valvodex.modular.http.bean

data class FeedbackUploadMultiFileBean(
    val imageList: List<String>?,
    val videoList: List<String>?,
)
