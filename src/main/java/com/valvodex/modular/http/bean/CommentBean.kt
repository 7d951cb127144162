/*
 * Pairs an id with a status code from the constants below; both start null.
 */
package com.valvodex.modular.http.bean

data class CommentBean(
    var id: Long? = null,
    @Status var status: Int? = null
) {
    companion object {
        const val STATUS_LIKE = 0
        const val STATUS_DISLIKE = 1
        const val STATUS_SHOW_LIKE_DIALOG = 2
        const val STATUS_SHOW_RATE_DIALOG = 3
        const val STATUS_COMMIT_FEEDBACK = 4
    }

    /**
     * With source-only retention, Status marks status as one of the STATUS_ codes, but nothing
     * here enforces it.
     */
    @kotlin.annotation.Retention(
        AnnotationRetention.SOURCE
    )
    annotation class Status
}
