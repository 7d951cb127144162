/*
 * Posts the received feedback parameter bean to feedbackParamLiveData on AccountRequest and drops
 * the accompanying message.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.FeedbackParamBean

internal class FeedbackParamSuccessCallback(
    private val request: AccountRequest
) : Function2<FeedbackParamBean, String?, Unit> {

    override fun invoke(data: FeedbackParamBean, message: String?) {
        request.feedbackParamLiveData.postValue(data)
    }
}
