/*
 * A parcelable page of feedback entries with paging counts; content may be null.
 */
package com.valvodex.modular.http.bean.messagecenter

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackDataBean(
    val content: List<FeedbackContent>?,
    val currPage: Long,
    val pageSize: Long,
    val totalElements: Long,
    val totalPage: Long
) : Parcelable {
    /**
     * This flag is not written to the parcel, so it is recomputed from totalElements whenever the
     * object is rebuilt.
     */
    @IgnoredOnParcel
    val hasData: Boolean = totalElements > 0
}
