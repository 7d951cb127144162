/*
 * Immutable home screen state holding the selected home, a payload, an integer success status and
 * an error message.
 */
package com.valvodex.home.business.uistate

data class HomeUIState<T>(
    val curSelectHome: Any? = null,
    val data: T? = null,
    val isSuccess: Int = 0,
    val errorMsg: String? = null
)
