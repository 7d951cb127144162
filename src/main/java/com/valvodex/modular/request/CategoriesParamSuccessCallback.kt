/*
 * Publishes a successfully loaded categories parameter bean to categoriesParamLiveData on the
 * owning AccountRequest.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.CategoriesParamV2Bean

internal class CategoriesParamSuccessCallback(
    private val request: AccountRequest
) : Function2<CategoriesParamV2Bean, String?, Unit> {

    /**
     * postValue can be called off the main thread, and if posts arrive faster than they are
     * delivered, observers see only the latest one.
     */
    override fun invoke(data: CategoriesParamV2Bean, message: String?) {
        request.categoriesParamLiveData.postValue(data)
    }
}
