/*
 * Holds a non-null list of url strings.
 */
package com.valvodex.modular.http.bean

data class MultiFilesUploadBackParamBean(
    val urls: List<String>
)
