/*
 * Carries the session status string from a status reply; null when absent.
 */
package com.calverex.smart.call.module.bean

data class SessionStatus(
    val status: String? = null
)
