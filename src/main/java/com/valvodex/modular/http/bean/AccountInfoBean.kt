/*
 * Pairs AccountInfo with an optional auth and pwd, and pwd defaults to null.
 */
package com.valvodex.modular.http.bean

data class AccountInfoBean(val accountInfo: AccountInfo, val auth: String?, val pwd: String? = null)
