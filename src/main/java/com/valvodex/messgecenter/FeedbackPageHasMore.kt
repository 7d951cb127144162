/*
 * Decides whether more feedback pages follow this response, and on a non-empty page may ask the
 * view model to mark feedback read.
 */
package com.valvodex.messgecenter

import com.valvodex.modular.http.bean.MsgCenterMsgType
import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import android.util.Log

class FeedbackPageHasMore(val fragment: FragmentMsgCenterFeedback,
                                                      val bean: FeedbackDataBean):
    (BindingAdapter) -> Boolean {
    override fun invoke(adapter: BindingAdapter): Boolean {
        fragment.run {
            if (bean.content.isNullOrEmpty()) {
                PageRefreshLayout.P(mBinding.feedbackPage)
            } else {
                PageRefreshLayout.O(mBinding.feedbackPage, false, 3)

                // A null unread count falls back to -1, so the read request goes out only for a
                // count above zero.
                if (msgCenterStateHolder.feedbackUnreadCount.value?:-1 > 0) {
                    Log.d("ContentValues", "反馈消息已读")
                    getMsgCenterVm().getRequest().requestSetMsgStatusToRead(MsgCenterMsgType.MSG_TYPE_FEEDBACK.value)
                }
            }
            // Example: index 2 with totalPage 3 returns true; index 3 returns false.
            return mBinding.feedbackPage.index < bean.totalPage
        }
    }
}
