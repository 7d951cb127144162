package com.valvodex.messgecenter

import com.valvodex.modular.utils.LogUtil
import com.valvodex.modular.utils.post

class FragmentMsgCenterFeedbackInitNetworkObserver3(val fragment: FragmentMsgCenterFeedback):
    (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.logLong("Feedback Error", it)
        // The message is only logged; the posted block does not receive it.
        post(FragmentMsgCenterFeedbackInitNetworkObserver31(fragment))
    }
}
