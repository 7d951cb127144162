/*
 * Wraps a single integer status code reported for a linked account.
 */
package com.valvodex.modular.http.bean

 data class LinkedAccountStatus(
     val status: Int
)
