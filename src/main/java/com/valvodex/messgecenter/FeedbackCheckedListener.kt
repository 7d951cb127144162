/*
 * Keeps a feedback item's isDeleteSelected flag in step with its checkbox and reports each real
 * change to the fragment's selectDeleteVm.
 */
package com.valvodex.messgecenter

import android.widget.CompoundButton
import com.valvodex.modular.http.bean.messagecenter.FeedbackContent
import com.drake.brv.BindingAdapter

class FeedbackCheckedListener(private val content: FeedbackContent,
                              private val fragment: FragmentMsgCenterFeedback,
                              private val adapter: BindingAdapter) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A null flag reads as false, so repeated callbacks carrying the value already stored send
        // no update.
        if ((content.isDeleteSelected == true) != isChecked) {
            content.isDeleteSelected = isChecked
            fragment.selectDeleteVm.updateSelectState(1, adapter.m(), isChecked)
        }
    }
}
