/*
 * A parcelable system message; only isDeleteSelected is mutable, a nullable flag that defaults to
 * false.
 */
package com.valvodex.modular.http.bean.messagecenter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemDataContent(
    val content: String,
    val id: Long,
    val pushTimestamp: Long,
    val state: Int,
    val title: String,
    var isDeleteSelected: Boolean? = false
) : Parcelable
