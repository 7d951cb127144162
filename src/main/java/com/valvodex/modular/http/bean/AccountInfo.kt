/*
 * Account profile data, where only avatar and nickname are mutable and ipcOldAccount defaults to
 * false.
 */
package com.valvodex.modular.http.bean

data class AccountInfo(
    val account: String,
    val accountId: Long,
    var avatar: String?,
    val createTimestamp: Long,
    val hasPassword: Int,
    var nickname: String?,
    val ipcOldAccount: Boolean? = false
)
