/*
 * Holds an sns list, empty by default, and a nullable account.
 */
package com.valvodex.modular.http.bean

data class StreamDeviceParam(
    val sns: List<String?>? = ArrayList(),
    val account: String? = null
)
