/*
 * Handles the raw OkHttp reply of a media upload and resumes the waiting coroutine with a
 * FlowDataResult tagged 6. Only a 2xx reply whose JSON has code 0 and a data.url becomes a
 * success. A nonzero code, a non-2xx status or an unparseable body becomes a failure. onResponse
 * delivers these failures as Result.success wrapping a failure FlowDataResult, so the caller
 * inspects the result instead of catching an exception.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.FileUploadBackParamBean
import com.valvodex.modular.utils.AppLog
import java.io.IOException
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class UploadMediaParamLongTimeOutCallback :
    Callback {
    private val continuation: CancellableContinuation<FlowDataResult<FileUploadBackParamBean>>

    constructor(continuation: CancellableContinuation<FlowDataResult<FileUploadBackParamBean>>) {
        this.continuation = continuation
    }

    /**
     * An IOException from the call is reported with an empty message, and the exception text is
     * not passed on.
     */
    override fun onFailure(call: Call, e: IOException) {
        RequestErrorHandler.resumeCancellableWithDataResult(
            6,
            FlowDataResult.instance,
            null,
            "",
            null,
            continuation
        )
    }

    override fun onResponse(call: Call, response: Response) {
        // Only a 2xx status goes on to JSON parsing.
        if (response.isSuccessful) {
            try {
                val body = response.body
                // string() consumes and closes the body. A null body becomes an empty string,
                // which JSONObject rejects, so control lands in the catch below.
                val result = JSONObject(body?.string() ?: "")
                val code = result.getInt("code")
                // For example, {"code":0,"data":{"url":"u"}} yields a success holding url u, while
                // any other code takes the message key.
                if (code == 0) {
                    val data = result.getJSONObject("data")
                    continuation.resumeWith(
                        Result.success(
                            FlowDataResult.createFlowSuccess<FileUploadBackParamBean>(
                                6,
                                FlowDataResult.instance, FileUploadBackParamBean(data.getString("url"))
                            )
                        )
                    )
                } else {
                    continuation.resumeWith(
                        Result.success<FlowDataResult<FileUploadBackParamBean>>(
                            FlowDataResult.createFlowFailure(
                                6,
                                FlowDataResult.instance , null, result.getString("message"), null
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // Any parse error, such as a missing code, data, url or message key, resolves as a
                // failure with an empty message.
                continuation.resumeWith(
                    Result.success<FlowDataResult<FileUploadBackParamBean>>(
                        FlowDataResult.createFlowFailure(
                            6,
                            FlowDataResult.instance , null, "", null
                        )
                    )
                )
                AppLog.error("uploadMediaParamBeanWithLongTimeOut Parse body fail: " + e.message)
            }
        } else {
            continuation.resumeWith(
                Result.success<FlowDataResult<FileUploadBackParamBean>>(
                    FlowDataResult.createFlowFailure(
                        6,
                        FlowDataResult.instance , null, response.message, null
                    )
                )
            )
            // The 2xx path closes the body through string(), while this path closes the whole
            // response itself.
            response.close()
        }
    }
}
