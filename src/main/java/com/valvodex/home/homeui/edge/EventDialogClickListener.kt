/*
 * Handles dialog button presses for visit prompts and event deletion, chosen by type. Types 0 and
 * 1 expect an XmHomeFragment with a UserVisitBean and report visit state 4 or 3 through its view
 * model. Type 0 also opens the invite feedback web view with the card id, title and URL. Any other
 * type expects a BaseEventFragment with a History, shows a loading dialog and asks the view
 * model's xmRequest to delete that event.
 */
package com.valvodex.home.homeui.edge

import android.content.DialogInterface
import android.os.Bundle
import com.valvodex.home.R
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.http.bean.UserVisitBean
import com.valvodex.modular.router.jumpWithBundle
import com.xm.xm_log_lib.LogFileManager

/**
 * @ClassName EventDialogClickListener
 */
class EventDialogClickListener(private val fragment: BaseFragment<*>, private val data: Any, private val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The fragment and data must be the types each branch casts to, or the cast throws
        // ClassCastException.
        when (type) {
            0 -> {
                fragment as XmHomeFragment
                data as UserVisitBean
                dialog.dismiss()
                // A null visitCardId is sent as 0L here, while the string template below turns a
                // null id into the text "null".
                fragment.viewModel.updateVisitState(4, data.visitCardId ?: 0L)
                fragment.jumpWithBundle("fragment_invite_feedback_webview", Bundle().apply {
                    putString("invite_feedback_visit_card_id", "${data.visitCardId}")
                    putString("title", fragment.getString(R.string.feedback_invitation))
                    putString("websocket_url", data.url)
                })
            }
            1 -> {
                fragment as XmHomeFragment
                data as UserVisitBean
                fragment.viewModel.updateVisitState(3, data.visitCardId ?: 0L)
                dialog.dismiss()
            }
            else -> {
                fragment as BaseEventFragment
                data as History
                dialog.dismiss()
                fragment.apply {
                    showLoadingDialog(false)
                    val list = ArrayList<String>()
                    // A null event_id leaves the list empty, and deleteEventList is still called
                    // with the empty list.
                    data.event_id?.let {
                        list.add(it)
                    }
                    LogFileManager.get().setLogHttp(false)
                    eventsViewModel.apply {
                        xmRequest.deleteEventList(list)
                    }
                    binding.eventPage.N(true)
                    binding.eventPage.M(true)
                }
            }
        }

    }

}
