/*
 * Holds the envelope's extra fields, currently only the sn string.
 */
package com.valvodex.modular.http.bean

data class MQExpands(val sn: String)
