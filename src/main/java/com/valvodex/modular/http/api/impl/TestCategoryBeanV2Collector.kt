/*
 * Runs the test category request and emits its single result into the given collector. The
 * collector suspends on a plain continuation that TestCategoryBeanV2Callback resumes, then emits
 * whatever result that callback produced.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.coroutines.suspendCoroutine

internal class TestCategoryBeanV2Collector {
    suspend fun collect(collector:FlowCollector<FlowDataResult<CategoriesParamV2Bean>>) {
        // The URL is fixed: the test base URL plus the v2 categories path with type=1.
        val request = Request.Builder().url(UrlManager.TEST_BASE_URL + "/api/app/productCategory/v2/getCategories?type=1").method("GET", null).build()
        var result: FlowDataResult<CategoriesParamV2Bean>
        suspendCoroutine<FlowDataResult<CategoriesParamV2Bean>> { continuation ->
            OkHttpClient.Builder().build().newCall(request).enqueue(TestCategoryBeanV2Callback(continuation))
        }.also {
            result = it
        }
        // The emit runs on the collector's own coroutine after the callback has resumed it, not on
        // OkHttp's callback thread.
        collector.emit(result)
    }
}
