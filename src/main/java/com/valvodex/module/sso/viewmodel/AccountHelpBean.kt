/*
 * Holds the account-help form's email, selected problem type and message text.
 */
package com.valvodex.module.sso.viewmodel

import com.valvodex.modular.http.bean.AccountTypeBean

data class AccountHelpBean(
    var email: String? = "",
    var problemType: AccountTypeBean? = null,
    var content: String? = ""
)
