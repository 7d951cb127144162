/*
 * Builds a fresh AccountApi from the shared Retrofit instance on each invoke.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.NetworkManager
import com.valvodex.modular.http.api.AccountApi

object AccountServiceProvider : () -> AccountApi {
  override fun invoke(): AccountApi =
    NetworkManager.mRetrofit.create(AccountApi::class.java)
}
