/*
 * Factory function returning a fresh AccountRequest on each invocation.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.AccountRequest

object AccountRequestInitializer : () -> AccountRequest {
    override fun invoke(): AccountRequest = AccountRequest()
}
