/*
 * Holds a History list plus size and total counts, defaulting empty.
 */
package com.valvodex.modular.http.bean

data class DevEvent constructor(
    val history_list: ArrayList<History> = arrayListOf(),
    val size: Int = 0,
    val total: Int = 0
)
