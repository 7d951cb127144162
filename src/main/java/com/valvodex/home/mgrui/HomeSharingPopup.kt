package com.valvodex.home.mgrui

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
        return context.resources.getString(2131952516)
    }

    /**
     * Left empty; the fragment fills in the account through setContent after validation.
     */
    override fun getContentText(): String {
        return ""
    }

    override fun onContentViewBound(contentView: TextView) {
        contentView.setTypeface(Typeface.DEFAULT_BOLD)
        contentView.setTextColor(
            context.getColor(2131099902)
        )
        contentView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(2131166129)
        )
    }

    override fun onCancelViewBound(cancel: TextView) {
        cancel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(2131166129)
        )
    }

    override fun onConfirmViewBound(confirm: TextView) {
        confirm.setBackgroundResource(2131230861)
        confirm.text = context.getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)
        confirm.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(2131166129)
        )
        confirm.setTextColor(
            context.resources.getColor(2131099779)
        )
    }

    override fun onConfirmClicked() {
        // 获取用户信息
        if (!fragment.stateHolder.selectedHome?.homeId.isNullOrEmpty()) {
            fragment.showLoadingDialog2()
            // Tuya homes first resolve the account, and the fragment's accountInfo observer then
            // calls shareHome. Other homes share directly with the fixed value 3. The fragment's
            // result observers hide the loading dialog or leave the screen.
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
            Log.d(logTag(this), "分享家庭参数异常，homeId为空")
        }
        dismiss(true)
    }
}
