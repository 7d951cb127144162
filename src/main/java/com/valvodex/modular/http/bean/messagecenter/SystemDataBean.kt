/*
 * A parcelable page of system message entries plus paging counts; unlike the feedback page,
 * content here is non-null.
 */
package com.valvodex.modular.http.bean.messagecenter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemDataBean(
    val content: List<SystemDataContent>,
    val currPage: Long,
    val pageSize: Long,
    val totalElements: Long,
    val totalPage: Long
) : Parcelable
