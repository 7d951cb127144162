/*
 * Request body that carries a help request's type, email address and content text.
 */
package com.valvodex.modular.http.bean.requestBodyParam

class AccountHelpParam(
    val type: String,
    val email: String,
    val content: String

)
