package com.valvodex.messgecenter

import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean
import com.valvodex.modular.utils.post

class FeedbackPageObserver(val fragment: FragmentMsgCenterFeedback):
    (FeedbackDataBean) -> Unit {
    override fun invoke(data: FeedbackDataBean) {
        // Defers handling to FeedbackPageLoadedAction, which keeps this bean to decide paging.
        post(FeedbackPageLoadedAction(fragment, data))
    }
}
