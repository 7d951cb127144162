/*
 * Reacts to a failed feedback delete by showing a fixed "Delete fail" toast through BaseFragment.
 */
package com.valvodex.messgecenter

import com.valvodex.modular.base.BaseFragment

class FeedbackDeleteFailedObserver(val fragment: FragmentMsgCenterFeedback):
    (String) -> Unit {
    override fun invoke(error: String) {
        fragment.run {
            BaseFragment.showToastMessage("Delete fail")
        }
    }
}
