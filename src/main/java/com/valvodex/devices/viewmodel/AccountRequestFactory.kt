/*
 * Function object that builds a new AccountRequest on every call.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.request.AccountRequest

internal object AccountRequestFactory : () -> AccountRequest {
    override fun invoke(): AccountRequest = AccountRequest()
}
