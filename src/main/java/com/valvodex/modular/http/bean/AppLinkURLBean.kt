/*
 * Holds the Alexa app URL and its lwa fallback URL.
 */
package com.valvodex.modular.http.bean

data class AppLinkURLBean(
    val alexa_app_url: String,
    val lwa_fallback_url: String
)
