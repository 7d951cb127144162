/*
 * Request parameters naming one device by sn, plus a dataFrom code; neither may be null.
 */
package com.valvodex.modular.http.bean.devshare

data class OwnerDelShareDevParams(
    val dataFrom: Int,
    val sn: String,
)
