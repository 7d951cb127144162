/*
 * Confirmation popup for sharing the selected devices with the account typed in
 * DevShareEditShareAccountFrg. Confirming shows the fragment's loading dialog. It then runs an IO
 * coroutine in the fragment's lifecycleScope that sends a share request and a share record through
 * the fragment's DevShareViewModel, taking the devices from the fragment's arguments and the
 * account from its state holder. Back on the main thread the outcome picks one of three paths:
 * navigate to the share main screen, show a tips dialog, or toast the server message.
 * dismiss(true) is called right after the launch without waiting, so all results are reported
 * through the fragment.
 */
package com.valvodex.setting.ui.devshare.xm

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.modular.datamodel.SharedUserInfo
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.utils.post
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import com.valvodex.setting.R
import com.valvodex.setting.databinding.DialogDevShareRegistInviteBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountConfirmPopWindow(private val fragment: DevShareEditShareAccountFrg, context: Context) : TwoChooseOnePopWindow(context) {
    override fun getTitleText(): String =
        context.resources.getString(R.string.device_share_set_share_account_share_account)

    /**
     * Left empty here because the fragment fills the content with the typed account through
     * setContent right after showing the popup.
     */
    override fun getContentText(): String = ""

    override fun onConfirmClicked() {
        fragment.showLoadingDialog2(true)
        // The coroutine is tied to the fragment's lifecycle, not the popup's, so it keeps running
        // after dismiss(true) below.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // These are the devices picked on the previous screen; a missing argument yields an
            // empty list and the requests still go out with no devices.
            val sharedDevs = fragment
                .arguments?.getParcelableArrayList<SharedDeviceInfo>("dev_share_pre_share_devs")
                ?.toMutableList() ?: mutableListOf()
            val sharedDevs2 = fragment.devShareViewModelLazy.value
                .toSharedDeviceInfos(sharedDevs.map { it.shareInfo }, true)
            try {
                val result = fragment.devShareViewModelLazy.value.requestShareDevSnList(
                    fragment.stateHolder.input,
                    sharedDevs2
                )

                // The record is sent whether the share succeeded or not, carrying the share call's
                // code, message and success flag.
                val dataSend = fragment.devShareViewModelLazy.value.requestShareRecord(
                    fragment.stateHolder.input,
                    sharedDevs2,
                    result.code,
                    result.message,
                    result.success
                )

                // Builds and shows the already-shared dialog; its success argument decides whether
                // the confirm button also navigates to the share main screen after dismissing.
                val showTips: (Boolean) -> Unit = { success ->
                    post {
                        val binding = DialogDevShareRegistInviteBinding.inflate(fragment.layoutInflater)
                        binding.image.setImageResource(R.mipmap.icon_dev_share_tips)
                        binding.title.text = fragment.getString(R.string.device_share_already_share_title)
                        binding.content.text = fragment.getString(R.string.device_share_already_share_tips)
                        CommonDialog.CustomViewBuilder(
                            fragment.requireContext(),
                            binding.root,
                            fragment.lifecycle
                        ).setCancelable(true)
                            .setCanceledOnTouchOutside(false)
                            .create()
                            .also { dialog ->
                                binding.tvConfirm.clickWithTrigger {
                                    dialog.dismiss()
                                    if (success) {
                                        fragment.canNavigate("fragment_dev_share_main")
                                    }
                                }
                            }.show()
                    }
                }
                // A successful share navigates. Otherwise, when the record call returns data true,
                // an account already present in share_user_list navigates and any other account
                // gets the tips dialog; data false or null toasts the share call's message.
                withContext(Dispatchers.Main) {
                    fragment.hideLoadingDialog()
                    if (result.success) {
                        fragment.canNavigate("fragment_dev_share_main")
                    } else {
                        if (dataSend.data == true) {
                            val alreadyShare = fragment
                                .arguments
                                ?.getParcelableArrayList<SharedUserInfo>("share_user_list")
                                ?.firstOrNull {
                                    it.userId == fragment.stateHolder.input
                                }
                            if (alreadyShare != null) {
                                fragment.canNavigate("fragment_dev_share_main")
                            } else {
                                // Passes the record call's success flag, not the share call's, so
                                // the dialog's navigation follows the record outcome.
                                showTips(dataSend.success)
                            }
                        } else {
                            fragment.showToastMessage(result.message)
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Coroutine cancellation, such as when the fragment's lifecycleScope ends, lands
                // here. isAdded skips the UI calls on a detached fragment, and the rethrow keeps
                // the coroutine cancelled.
                post {
                    if (fragment.isAdded) {
                        fragment.hideLoadingDialog()
                        fragment.showToastMessage(e.message)
                    }
                }
                throw e
            }
        }
        // Runs as soon as the coroutine is launched, so the popup is gone while the loading dialog
        // covers the requests.
        dismiss(true)
    }

    // The view hooks run from the base's constructor, before fragment is set: they read the popup's context.
    override fun onCancelViewBound(view: TextView) {
        // getDimension already returns pixels, so applying it with COMPLEX_UNIT_PX avoids scaling
        // the size a second time.
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.sp_15)
        )
    }

    override fun onConfirmViewBound(view: TextView) {
        // Restyles the confirm button's background, label, size and colour, using the same
        // pixel-size handling as the cancel button.
        view.setBackgroundResource(R.drawable.bg_rect_orange_to_yellow_conner_radius)
        view.text = context.getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.sp_15)
        )
        view.setTextColor(context.resources.getColor(R.color.white))
    }
    override fun onContentViewBound(view: TextView) {
        // The content shows the account being shared with, so it is bold at the same size as the
        // buttons.
        view.setTypeface(Typeface.DEFAULT_BOLD)
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.sp_15)
        )
    }

}
