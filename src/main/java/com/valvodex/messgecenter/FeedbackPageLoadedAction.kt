/*
 * Applies one loaded feedback page: resets the select-all state, sets delete mode from whether the
 * page is empty, then appends the content to the page layout.
 */
package com.valvodex.messgecenter

import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean

class FeedbackPageLoadedAction(val fragment: FragmentMsgCenterFeedback,
                                                     val bean: FeedbackDataBean):
    () -> Unit {
    override fun invoke() {
        fragment.run {
            selectDeleteVm.postSelectAllState(2)
            // Null or empty content passes true here.
            selectDeleteVm.setDeleteMode(bean.content.isNullOrEmpty())
            // Whether more pages follow is decided by FeedbackPageHasMore from this same response.
            mBinding.feedbackPage.addData(bean.content,
                hasMore = FeedbackPageHasMore(fragment, bean))
        }
    }
}
