/*
 * After feedback items are deleted, shows a "Successfully deleted" toast and then calls K() on the
 * feedback page layout.
 */
package com.valvodex.messgecenter

import com.valvodex.modular.base.BaseFragment

class FeedbackDeletedObserver(val fragment: FragmentMsgCenterFeedback):
    (List<String>) -> Unit {
    override fun invoke(deleted: List<String>) {
        fragment.run {
            BaseFragment.showToastMessage("Successfully deleted")
            mBinding.feedbackPage.K()
        }
    }
}
