/*
 * Posts the categories parameter bean to categoriesParamLiveData, so observers cannot tell it
 * apart from a result delivered by CategoriesParamSuccessCallback.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.CategoriesParamV2Bean

internal class TestCategoriesParamSuccessCallback(
    private val request: AccountRequest
) : Function2<CategoriesParamV2Bean, String?, Unit> {

    override fun invoke(data: CategoriesParamV2Bean, message: String?) {
        request.categoriesParamLiveData.postValue(data)
    }
}
