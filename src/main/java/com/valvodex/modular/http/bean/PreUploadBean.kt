/*
 * Pairs two mutable strings, Status and done, in a Serializable data class.
 */
package com.valvodex.modular.http.bean

data class PreUploadBean(
    var Status: String,
    var done: String
) : java.io.Serializable
