package com.valvodex.messgecenter

import androidx.lifecycle.Lifecycle
import com.drake.brv.utils.models

class FeedbackUnreadCountObserver(val fragment: FragmentMsgCenterFeedback):
    (Int) -> Unit {
    override fun invoke(unreadCount: Int) {
        fragment.run {
            // Counts that arrive before the RESUMED state are dropped, not queued.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@run
            // A count of zero or less acts only on an empty list; a positive count always acts.
            if (unreadCount <= 0) {
                if (mBinding.feedbackRv.models.isNullOrEmpty()) {
                    mBinding.feedbackPage.p()
                }
            } else {
                mBinding.feedbackPage.p()
            }
        }
    }
}
