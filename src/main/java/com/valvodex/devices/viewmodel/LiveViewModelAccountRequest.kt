/*
 * A shared function object that builds a new AccountRequest on every call.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.request.AccountRequest

class LiveViewModelAccountRequest: () -> AccountRequest {
    companion object {
        val instance = LiveViewModelAccountRequest()
    }

    override fun invoke(): AccountRequest = AccountRequest()
}
