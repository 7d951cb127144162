/*
 * Resumes a plain Continuation for banner data with an error result, using resumeError rather than
 * the cancellable variant that the account info path uses.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.BannerData
import kotlin.coroutines.Continuation

internal class BannerErrorCallback(
    private val continuation: Continuation<FlowDataResult<List<BannerData?>?>>
) : Function2<String, String, Unit> {

    override fun invoke(msg: String, code: String) {
        // 以错误结果恢复协程
        RequestErrorHandler.resumeError(4, FlowDataResult.Companion, null, msg, code, continuation)
    }
}
