package com.valvodex.messgecenter

import com.valvodex.modular.base.BaseFragment

class FragmentMsgCenterFeedbackInitNetworkObserver4(val fragment: FragmentMsgCenterFeedback):
    (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        fragment.run {
            // Runs on any successful delete result, whatever the returned list holds.
            BaseFragment.showToastMessage("Successfully deleted")
            mBinding.feedbackPage.K()
        }
    }
}
