/*
 * Holds one issue type as a key paired with its value string.
 */
package com.valvodex.modular.http.bean

data class IssueTypeBean(
    val key: String, val value: String
)
