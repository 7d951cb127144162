/*
 * Wraps the banner list, which may itself be null or hold null entries, in a success
 * FlowDataResult and resumes the waiting coroutine.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.BannerData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BannerSuccessCallback(
    private val continuation: Continuation<FlowDataResult<List<BannerData?>?>>
) : Function2<List<BannerData?>?, String?, Unit> {

    /**
     * The message is not used.
     */
    override fun invoke(bean: List<BannerData?>?, message: String?) {
        continuation.resume(FlowDataResult.success(bean))
    }
}
