package com.valvodex.messgecenter

import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean

/**
 * Shows a first page of feedback that FeedbackDataObserver handed on: select-all back to its idle state,
 * then the page's items, with more pages while the index is below totalPage.
 */
class FeedbackFirstPageLoadedAction(val fragment: FragmentMsgCenterFeedback,
                                     val bean: FeedbackDataBean):
    () -> Unit {
    override fun invoke() {
        fragment.run {
            selectDeleteVm.postSelectAllState(3)
            mBinding.feedbackPage.addData(bean.content) {
                mBinding.feedbackPage.index < bean.totalPage
            }
        }
    }
}
