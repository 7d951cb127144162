/*
 * Handles a failed feedback load: if the list holds no models it calls PageRefreshLayout.P on the
 * page, then always calls u(false).
 */
package com.valvodex.messgecenter

import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models

class FeedbackLoadFailedAction(val fragment: FragmentMsgCenterFeedback):
    () -> Unit {
    override fun invoke() {
        fragment.run {
            if (mBinding.feedbackRv.models.isNullOrEmpty()) {
                PageRefreshLayout.P(mBinding.feedbackPage)
            }
            mBinding.feedbackPage.u(false)
        }
    }
}
