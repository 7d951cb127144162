/*
 * Splits a banner Result between a success callback and an error callback that share one
 * continuation, so whichever path Result takes resumes the coroutine waiting for the banner list.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.BannerData
import kotlin.coroutines.Continuation

internal class BannerResultCallback(
    private val continuation: Continuation<FlowDataResult<List<BannerData?>?>>
) : Function1<Result<List<BannerData?>?>?, Unit> {

    /**
     * Nothing is registered when result is null.
     */
    override fun invoke(result: Result<List<BannerData?>?>?) {
        result?.onSuccess(BannerSuccessCallback(continuation))
        result?.onErrorWithCode(BannerErrorCallback(continuation))
    }
}
