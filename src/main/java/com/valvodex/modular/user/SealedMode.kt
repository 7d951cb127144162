/*
 * Defines the shared account state and the save, clear and load contract.
 */
package com.valvodex.modular.user

import com.valvodex.modular.http.bean.AccountInfoBean
import com.google.gson.Gson

sealed class SealedMode {
    var accountInfo: AccountInfoBean? = null

    var gson: Gson = Gson()

    abstract fun save()

    abstract fun clear()

    abstract fun load()
}
