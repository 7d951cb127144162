/*
 * Receives the OkHttp response for the category request and resumes the coroutine waiting on it.
 * Every path resumes through RequestErrorHandler.resumeWithDataResult with code 6 and null data;
 * the paths differ only in the message passed.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.request.FlowDataResult
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.Continuation

class TestCategoryBeanV2Callback(
    private val continuation: Continuation<FlowDataResult<CategoriesParamV2Bean>>
) : Callback {

    /**
     * A transport failure resumes with a null message.
     */
    override fun onFailure(call: Call, e: IOException) {
        RequestErrorHandler.resumeWithDataResult(
            6,
            FlowDataResult.Companion,
            null,
            null,
            null,
            continuation
        )
    }

    override fun onResponse(call: Call, response: Response) {
        // A successful response with a body takes the branch below; an unsuccessful response, or
        // one without a body, falls through to the close at the end.
        if (response.isSuccessful) {
            response.body?.let {
                // The parsed body is not used; this path also resumes with a failure result
                val categoriesBeanV2 = try {
                    // Reading it.string() consumes the body, and a failure while reading or
                    // parsing becomes null instead of propagating.
                    Gson().fromJson(it.string(), AccountDataApiImpl.TestCategortParamV2Response::class.java)
                } catch (e: Exception) {
                    null
                }
                    RequestErrorHandler.resumeWithDataResult(
                        6,
                        FlowDataResult.Companion,
                        null,
                        "Get category data fail,data is null",
                        null,
                        continuation
                    )
                // Returning here skips the second resume below, so the continuation is resumed
                // exactly once; a second resume would throw.
                return
            }
        }

        // The response is closed only on this fall-through path, and then resumed with an empty
        // message.
        response.close()
        RequestErrorHandler.resumeWithDataResult(
            6,
            FlowDataResult.Companion,
            null,
            "",
            null,
            continuation
        )
    }
}
