/*
 * Fetches categories parameters through AccountRequest and keeps the result in a LiveData that
 * callers can observe or read.
 */
package com.valvodex.modular.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.request.AccountRequest

class ShareVmDataCenter {
    /** 管理请求 */
    private val accountRequest by lazy { AccountRequest() }

    val categoriesParamLiveData = MutableLiveData<CategoriesParamV2Bean>()

    fun requestGetCategoriesParamBean(){
        // Only a success posts data; a null result or an error leaves the last value in place.
        accountRequest.queryCategoriesParamV2 { result: Result<CategoriesParamV2Bean>? ->
            result?.onSuccess { data, _ ->
                categoriesParamLiveData.postValue(data)
            }
            result?.onError { _ -> }
        }
    }

    /**
     * Null before the first success, and stale just after a post until the main thread applies it.
     */
    fun getCategoriesParamBean(): CategoriesParamV2Bean? = categoriesParamLiveData.value
}
