/*
 * Handles a button press on a visit card dialog: it reports a new visit state for the card through
 * the fragment's tuyaViewModel, then either closes the dialog or also opens the invite feedback
 * web page with the card's details.
 */
package com.valvodex.home.homeui.tuya

import android.content.DialogInterface
import android.os.Bundle
import com.valvodex.home.R
import com.valvodex.modular.http.bean.UserVisitBean
import com.valvodex.modular.router.jumpWithBundle

class TuyaVisitCardClickListener(val fragment: TuyaHomeFragment, val visitBean: UserVisitBean, val mode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // mode 0 reports state 4 and opens the invite feedback page, any other mode only reports state 3
        when(mode){
            0 ->{
                // Closes the dialog first, before reporting the state and jumping to the feedback
                // page.
                dialog.dismiss()
                fragment.tuyaViewModel.updateVisitState(
                    4, visitBean.visitCardId ?: 0L)
                val bundle = Bundle().apply {
                    putString("invite_feedback_visit_card_id", visitBean.visitCardId.toString())
                    putString("title", fragment.getString(R.string.feedback_title))
                    putString("websocket_url", visitBean.url)
                }
                fragment.jumpWithBundle("fragment_invite_feedback_webview", bundle)
            }
            else ->{
                fragment.tuyaViewModel.updateVisitState(
                    3, visitBean.visitCardId ?: 0L)
                dialog.dismiss()
            }
        }
    }
}
