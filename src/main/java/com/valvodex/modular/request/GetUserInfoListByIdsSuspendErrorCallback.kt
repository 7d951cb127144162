/*
 * Turns a failed user-list fetch into a FlowDataResult and resumes the waiting continuation with
 * it through RequestErrorHandler.
 */
package com.valvodex.modular.request

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.AccountInfo
import kotlin.coroutines.Continuation

class GetUserInfoListByIdsSuspendErrorCallback(
    private val continuation: Continuation<FlowDataResult<MutableList<AccountInfo>>>
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        // Passes code 6, the FlowDataResult.getInstance() value and the message, with nulls in the
        // other slots.
        RequestErrorHandler.resumeWithDataResult(
            6,
            FlowDataResult.getInstance(),
            null,
            msg,
            null,
            continuation
        )
    }
}
