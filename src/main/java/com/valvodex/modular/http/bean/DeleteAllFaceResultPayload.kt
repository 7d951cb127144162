/*
 * Carries an optional estimated_time value that stays null when it is not supplied.
 */
package com.valvodex.modular.http.bean

data class DeleteAllFaceResultPayload(
    val estimated_time: Long? = null
)
