/*
 * Collects the bindAlexa flow for the given code and posts the data of each emitted result to
 * alexaBindResultLiveData.
 */
package com.valvodex.modular.request

import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.http.api.impl.AccountDataApiImpl

internal suspend fun AccountRequest.bindAlexaBlock(code: String) {
    AccountDataApiImpl.bindAlexa(code).collect {
        (alexaBindResultLiveData as UnPeekLiveData<Any?>).postValue(it.data)
    }
}
