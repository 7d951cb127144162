/*
 * Pairs a file name with its file date, both kept as plain strings.
 */
package com.valvodex.modular.http.bean

data class Local(
    val file_date: String, val file_name: String
)
