/*
 * Logs each feedback error message in full, then posts FeedbackLoadFailedAction carrying the same
 * fragment.
 */
package com.valvodex.messgecenter

import com.valvodex.modular.utils.LogUtil
import com.valvodex.modular.utils.post

class FeedbackErrorObserver(val fragment: FragmentMsgCenterFeedback):
    (String) -> Unit {
    override fun invoke(message: String) {
        LogUtil.logLong("Feedback Error", message)
        post(FeedbackLoadFailedAction(fragment))
    }
}
