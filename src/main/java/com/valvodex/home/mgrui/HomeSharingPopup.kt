/*
 * Confirmation popup for sharing a home: it has a fixed title, and the fragment fills in the
 * content with the account after showing it. The bound-view hooks set bold highlighted content,
 * shared text sizes and a styled confirm button. On confirm it reads the fragment's state holder
 * and starts either the Tuya account lookup or the direct family share.
 */
package com.valvodex.home.mgrui

import com.valvodex.home.R
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow

class HomeSharingPopup(
    private val fragment: HomeSharingFragment,
    context: Context
) : TwoChooseOnePopWindow(context) {
    override fun getTitleText(): String? {
        return context.resources.getString(R.string.confirm_share_home)
    }

    override fun getContentText(): String {
        return ""
    }

    override fun onContentViewBound(contentView: TextView) {
        contentView.setTypeface(Typeface.DEFAULT_BOLD)
        contentView.setTextColor(
            context.getColor(R.color.text_highlight)
        )
        // `getDimension` already returns pixels, so the size is applied in `COMPLEX_UNIT_PX` to
        // avoid scaling it twice.
        contentView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.popup_text_size)
        )
    }

    override fun onCancelViewBound(cancel: TextView) {
        cancel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.popup_text_size)
        )
    }

    override fun onConfirmViewBound(confirm: TextView) {
        confirm.setBackgroundResource(R.drawable.bg_popup_confirm)
        confirm.text = context.getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)
        confirm.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.popup_text_size)
        )
        confirm.setTextColor(
            context.resources.getColor(R.color.dark_mode_text)
        )
    }

    /**
     * Sharing starts only when the selected home has a non-empty `homeId`. A Tuya home only looks
     * up the account here, and the fragment's `accountInfo` observer finishes the share. Other
     * homes share at once with the fixed value 3.
     */
    override fun onConfirmClicked() {
        // 获取用户信息
        if (!fragment.stateHolder.selectedHome?.homeId.isNullOrEmpty()) {
            fragment.showLoadingDialog2()
            if (HomeType.isTuya(fragment.stateHolder.selectedHome?.homeType)) {
                fragment.tuyaViewModel.getUserInfoByAccount(fragment.stateHolder.accountInput)
            } else {
                fragment.xmHomeViewModel.xmFamilyMgrRequest.shareFamily(
                    fragment.stateHolder.accountInput,
                    fragment.stateHolder.selectedHome?.homeId.orEmpty(),
                    3
                )
            }
        } else {
            // With no `homeId`, nothing is requested and no loading dialog is shown; the popup is
            // still dismissed below.
            Log.d(logTag(this), "分享家庭参数异常，homeId为空")
        }
        dismiss(true)
    }
}
