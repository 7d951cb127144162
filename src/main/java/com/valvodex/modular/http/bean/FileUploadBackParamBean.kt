/*
 * Wraps one non-null url string in a data class compared by value.
 */
package com.valvodex.modular.http.bean

data class FileUploadBackParamBean(
    val url: String,
)
