/*
 * Maps an integer type code to the click action of many different screens and popups, so one
 * listener class serves them all. On click, the target is cast to the type that its code expects,
 * and that object's back, dismiss or clear handler is called. A target that does not match its
 * code throws ClassCastException at click time, not at construction.
 */
package com.valvodex.devices.fragment.base

import android.app.Dialog
import android.view.View
import com.valvodex.home.homeui.SubServiceCenterFragment
import com.valvodex.home.mgrui.tuya.TuyaHomeDetailFragment
import com.valvodex.home.mgrui.xm.XmHomeDetailFragment
import com.valvodex.messgecenter.FragmentMessageCenter
import com.valvodex.modular.js.HelpWebviewFragment
import com.valvodex.modular.widget.popwindow.DeleteTitlePopWindow
import com.valvodex.modular.widget.popwindow.TipsPopWindow
import com.valvodex.setting.adapter.GridImageAdapter
import com.valvodex.setting.ui.AboutDonationFragment
import com.valvodex.setting.ui.InviteFeedbackWebFragment
import com.valvodex.setting.ui.LanguageSettingFragment
import com.valvodex.setting.ui.UploadLogFragment
import com.valvodex.setting.ui.WorksWithPlatformSelectFragment
import com.valvodex.setting.ui.cloudbackup.CloudBackupNotSupportFragment
import com.valvodex.setting.ui.cloudbackup.CloudBackupPlatformSelectFragment
import com.valvodex.setting.ui.devshare.DevSharePlatformSelectFragment
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.materialclearedittext.ThingCommonMaterialClearEditText
import com.calverex.smart.widget.common.searchview.ThingCommonSearchViewSupernatant

/**
 * The target must be the object that the type code expects; both are fixed at construction and
 * never change.
 */
class TypedClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes are matched by exact value, so the out-of-order list has no effect. Any code not
        // listed, such as 20 or a negative value, reaches the else branch.
        when (type) {
            // Code 0 runs a plain no-argument lambda; the cast checks only that the target is a
            // Function0, since the type argument is erased.
            0 -> (target as Function0<Unit>).invoke()
            8 -> (target as GridImageAdapter).onItemClickListener?.onAddClick()
            1 -> (target as SubServiceCenterFragment).goBackInWebView()
            2 -> (target as TuyaHomeDetailFragment).popBackOrFinish()
            3 -> (target as XmHomeDetailFragment).popBackOrFinish()
            14 -> (target as CloudBackupNotSupportFragment).popBackOrFinish()
            15 -> (target as CloudBackupPlatformSelectFragment).popBackOrFinish()
            4 -> (target as FragmentMessageCenter).popBackOrFinish()
            16 -> (target as DevSharePlatformSelectFragment).popBackOrFinish()
            5 -> (target as HelpWebviewFragment).onBackEvent()
            6 -> (target as DeleteTitlePopWindow).onLeftTitleClicked()
            7 -> (target as TipsPopWindow).dismiss(true)
            9 -> (target as AboutDonationFragment).popBackOrFinish()
            10 -> (target as InviteFeedbackWebFragment).handleBackEvent()
            11 -> (target as LanguageSettingFragment).popBackOrFinish()
            12 -> (target as UploadLogFragment).popBackOrFinish()
            13 -> (target as WorksWithPlatformSelectFragment).popBackOrFinish()
            // Codes 17, 18, 19 and the else branch also forward the clicked view, which may be
            // null.
            17 -> ThingCommonClearEditText.b(target as ThingCommonClearEditText, v)
            // Code 18 accepts any Dialog, not only a ThingCommonDialog.
            18 -> ThingCommonDialog.a(target as Dialog, v)
            19 -> (target as ThingCommonMaterialClearEditText).handleClearClick(v)
            else -> ThingCommonSearchViewSupernatant.b(target as ThingCommonSearchViewSupernatant, v)
        }
    }
}
