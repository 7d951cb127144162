/*
 * Success callback that posts the returned EmptyBean to the request's feedbackSubmitLiveData,
 * ignoring the raw string.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean

internal class SubmitFeedbackDataHandler(
    private val request: AccountRequest
) : (EmptyBean, String?) -> Unit {
    override fun invoke(data: EmptyBean, s: String?) {
        request.feedbackSubmitLiveData.postValue(data)
    }
}
