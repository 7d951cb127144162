/*
 * Receives a loaded FeedbackDataBean and hands it, with the owning fragment, to
 * FeedbackFirstPageLoadedAction through post.
 */
package com.valvodex.messgecenter

import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean
import com.valvodex.modular.utils.post

class FeedbackDataObserver(val fragment: FragmentMsgCenterFeedback):
    (FeedbackDataBean) -> Unit {
    override fun invoke(data: FeedbackDataBean) {
        post(FeedbackFirstPageLoadedAction(fragment, data))
    }
}
