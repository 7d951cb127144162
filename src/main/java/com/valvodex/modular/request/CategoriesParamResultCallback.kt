/*
 * Dispatches a categories parameter Result to callbacks that post either the data or the error
 * text to LiveData fields on the shared AccountRequest.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.CategoriesParamV2Bean

internal class CategoriesParamResultCallback(
    private val request: AccountRequest
) : Function1<Result<CategoriesParamV2Bean>?, Unit> {

    /**
     * onError receives only the message, unlike the onErrorWithCode path that also passes a code.
     */
    override fun invoke(result: Result<CategoriesParamV2Bean>?) {
        result?.onSuccess(CategoriesParamSuccessCallback(request))
        result?.onError(CategoriesParamErrorCallback(request))
    }
}
