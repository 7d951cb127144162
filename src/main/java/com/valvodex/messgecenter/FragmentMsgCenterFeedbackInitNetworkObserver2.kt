package com.valvodex.messgecenter

import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean
import com.valvodex.modular.utils.post

class FragmentMsgCenterFeedbackInitNetworkObserver2(val fragment: FragmentMsgCenterFeedback):
    (FeedbackDataBean) -> Unit {
    override fun invoke(it: FeedbackDataBean) {
        // Defers handling to Observer21, which keeps this bean to decide paging.
        post(FragmentMsgCenterFeedbackInitNetworkObserver21(fragment, it))
    }
}
