/*
 * Pairs a card ID with a state that lint limits to the five STATE_ constants below; both fields
 * default to null.
 */
package com.valvodex.modular.http.bean

import androidx.annotation.IntDef
import androidx.annotation.Keep
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Keep
data class VisitStateBean(
    @State
    val state: Int? = null,
    val visitCardId: Long? = null
) {
    /**
     * SOURCE retention means only lint checks this IntDef, and nothing is kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(STATE_NEW, STATE_SHOWED, STATE_IGNORED, STATE_READ, STATE_COMMITTED)
    annotation class State

    companion object {
        const val STATE_NEW = 1
        const val STATE_SHOWED = 2
        const val STATE_IGNORED = 3
        const val STATE_READ = 4
        const val STATE_COMMITTED = 5
    }
}
