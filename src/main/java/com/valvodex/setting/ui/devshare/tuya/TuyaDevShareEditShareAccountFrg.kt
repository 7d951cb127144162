/*
 * Screen where the user types an email address to share the devices passed in the fragment
 * arguments. Typing keeps the account in a fragment-scoped holder and toggles the confirm button.
 * Confirming runs checkAccount and, on success, opens a two-choice popup that shows the account.
 * Its confirm button starts a coroutine on the IO dispatcher that looks up the account, records
 * failures through the activity-scoped TuyaDevShareViewModel, and calls shareDevByAccount. Every
 * failure is raised as a CancellationException so one catch block hides the loading dialog and
 * toasts the message.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.utils.post
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.popwindow.TwoChooseOnePopWindow
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.DialogDevShareGuideBinding
import com.valvodex.setting.databinding.DialogDevShareRegistInviteBinding
import com.valvodex.setting.databinding.FragmentTuyaDevShareEditShareAccountBinding
import com.valvodex.setting.viewmodel.TuyaDevShareViewModel
import com.blankj.utilcode.util.RegexUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The popup is built in initView and read when confirm is clicked, and filterSn is read from the
 * arguments in initView before checkAccount uses it.
 */
@Route
class TuyaDevShareEditShareAccountFrg : BaseFragment<ViewBinding>(true) {

    private var sharePopup: TwoChooseOnePopWindow? = null
    private var filterSn: String? = null

    /**
     * Scoped to this fragment, so the typed account and the error text last as long as the
     * fragment's ViewModel store, while shareViewModel is shared with the activity and its other
     * pages.
     */
    private val stateHolder: TuyaDevShareEditAccountStateHolder by viewModels()
    private val shareViewModel: TuyaDevShareViewModel by activityViewModels()

    /**
     * Holds the entered account and two State objects; the holder is handed to the layout binding
     * in createBinding, and checkAccount writes its messages to errorState.
     */
    open class TuyaDevShareEditAccountStateHolder : ViewModel() {
        // Mirrors the edit text on every change, so checkAccount and the popup's confirm handler
        // read this rather than the view.
        var account: String = ""
        @JvmField
        val hintState = State("", true)
        @JvmField
        val errorState = State("", true)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentTuyaDevShareEditShareAccountBinding.inflate(
            layoutInflater
        ).also {
            // Gives the layout the holder so bound views can read its States.
            it.setStateHolder(stateHolder)
        }
    }

    override fun initListener() {
        val binding = mBinding as FragmentTuyaDevShareEditShareAccountBinding
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Runs after every edit, so any earlier tip goes away as soon as the user types again.
            override fun afterTextChanged(editable: Editable?) {
                binding.tipText.visibility = View.INVISIBLE
                // Confirm is enabled only while the field holds at least one character; a null or
                // empty editable disables it.
                binding.confirmText.isEnabled = editable?.toString().isNullOrEmpty().not()
                // A null editable is stored as the empty string, so account is never null.
                stateHolder.account = editable?.toString() ?: ""
            }
        })
        binding.toolBar.setLeftClickListener(FragmentActionClickListener(this, 1))

        // Only a passing check opens the popup, with the account as its content; a failing check
        // only highlights the field, and checkAccount has already set the error text. If
        // sharePopup is still null nothing is shown.
        binding.confirmText.clickWithTrigger {
            if (checkAccount(stateHolder.account)) {
                binding.editText.setHighlighted(false)
                sharePopup?.setContent(stateHolder.account)
                sharePopup?.showPopupWindow()
            } else {
                binding.editText.setHighlighted(true)
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    companion object {
        const val NONE = 0

        /**
         * Reads the device list from the arguments each time it is called and returns a new
         * mutable list, or an empty one when the argument is missing.
         */
        fun preShareDevs(frg: TuyaDevShareEditShareAccountFrg): MutableList<TuyaShareDev> {
            return frg.arguments?.getParcelableArrayList<TuyaShareDev>(
                "dev_share_pre_share_devs"
            )?.toMutableList() ?: arrayListOf()
        }
    }

    /**
     * Checks in order (email format, then the signed-in user's own account, then an existing
     * share) and returns at the first failure, leaving that failure's message in errorState; a
     * pass clears errorState to the empty string.
     */
    private fun checkAccount(s: String): Boolean {
        return if (RegexUtils.isEmail(s).not()) {
            stateHolder.errorState.set(getString(R.string.account_format_incorrect))
            false
        } else if (s == UserData.getAccountBean()?.accountInfo?.account) {
            stateHolder.errorState.set(getString(R.string.you_cannot_share_yourself))
            false
        } else {
            // Prevents sharing again with a user that is already shared with
            val existingUsername = shareViewModel.userInfoLiveData.value?.values?.firstOrNull {
                if (filterSn.isNullOrEmpty()) {
                    it.bsAccountName == s
                } else {
                    it.bsAccountName == s && it.devList.any { dev -> dev.devId == filterSn }
                }
            }
            if (existingUsername == null) {
                stateHolder.errorState.set("")
                return true
            } else {
                stateHolder.errorState.set(getString(R.string.you_have_already_shared_this_user))
                return false
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        // Null or empty turns off the per-device condition in checkAccount.
        filterSn = arguments?.getString("filter_shared_device_sn")

        sharePopup = object : TwoChooseOnePopWindow(requireContext()) {
            override fun getTitleText(): String? {
                return context.resources.getString(R.string.dev_share_regist_tip)
            }

            override fun onContentViewBound(view: TextView) {
                view.typeface = Typeface.DEFAULT_BOLD
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_16))
            }

            // Returns an empty string; the account shown is the one passed to setContent just
            // before the popup opens.
            override fun getContentText(): String {
                return ""
            }

            override fun onConfirmViewBound(view: TextView) {
                view.setBackgroundResource(R.drawable.common_rounded_button_bg)
                view.text = getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_16))
                view.setTextColor(context.resources.getColor(R.color.text_white))
            }

            override fun onCancelViewBound(view: TextView) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_16))
            }

            override fun onConfirmClicked() {
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled along
                // with the fragment; UI work is switched to the main dispatcher.
                this@TuyaDevShareEditShareAccountFrg.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        withContext(Dispatchers.Main) {
                            showLoadingDialogDelayed(true)
                        }

                        // Region and home are read once, before the network call, and checked only
                        // after the lookup succeeds.
                        val currentRegion = RegionUtils.getSavedRegion()
                        val currentHomeId = shareViewModel.currentHome?.homeId?.toLong()

                        val response = shareViewModel.getBsAccountInfoByAccount(stateHolder.account)
                        if (!response.isSuccess) {
                            // Only this failure code records the pre-share with the trailing true
                            // flag and opens the register-invite dialog. Any other failure code
                            // toasts response.message.
                            if (response.code == "100207") {
                                shareViewModel.submitShareDevRecord(
                                    preShareDevs(this@TuyaDevShareEditShareAccountFrg),
                                    false, "201002", response.message, stateHolder.account, true
                                )
                                post {
                                    // Built inside post rather than inline, because this block
                                    // runs on the IO dispatcher.
                                    val dialogBinding = DialogDevShareRegistInviteBinding.inflate(layoutInflater)
                                    dialogBinding.image.setImageResource(R.drawable.regist_invite_self)
                                    dialogBinding.title.text = getString(R.string.TUYA47)
                                    dialogBinding.content.text = getString(R.string.dev_share_regist_invite_self)
                                    CommonDialog.CustomViewBuilder(requireContext(), dialogBinding.root, lifecycle)
                                        .apply {
                                            cancelable = true
                                            canceledOnTouchOutside = false
                                        }
                                        .create().also { dialog ->
                                            dialogBinding.tvConfirm.clickWithTrigger { dialog.dismiss() }
                                        }.show()
                                }
                                throw CancellationException()
                            } else {
                                throw CancellationException(response.message)
                            }
                        }
                        val targetAccount = response.data
                        // A successful response without data is recorded as a failed share and
                        // shown as the account-not-registered message.
                        if (targetAccount == null) {
                            shareViewModel.submitShareDevRecord(
                                preShareDevs(this@TuyaDevShareEditShareAccountFrg),
                                false, "", "Response accountId is null",
                                stateHolder.account
                            )
                            throw CancellationException(getString(R.string.dev_share_account_regist_null))
                        }

                        // Later checks overwrite earlier ones, so only the last failing reason is
                        // recorded. If the region is null, ownerAccountId is null too, so the
                        // stored reason is "Account illegal", not "Regin illegal".
                        var reason: String? = null

                        if (currentRegion == null) {
                            reason = "Regin illegal"
                        }

                        if (currentHomeId == null) {
                            reason = "Home id illegal"
                        }

                        // The key for the invite is built from the looked-up accountId and the
                        // saved region, and it is passed as inviteMail.
                        val ownerAccountId = currentRegion?.let { RegionUtils.buildRegionKey(targetAccount.accountId, it) }
                        if (ownerAccountId == null) {
                            reason = "Account illegal"
                        }
                        if (reason != null) {
                            shareViewModel.submitShareDevRecord(
                                preShareDevs(this@TuyaDevShareEditShareAccountFrg),
                                false, "", reason,
                                stateHolder.account
                            )
                            throw CancellationException(reason)
                        }
                        AppLog.debug("分享涂鸦AccountId : $ownerAccountId")
                        // Reached only when reason is null, so the region, home id and
                        // ownerAccountId are all non-null here, and the non-null assertion and the
                        // fallbacks are never used.
                        val result = shareViewModel.shareDevByAccount(
                            homeId = currentHomeId ?: 0L,
                            country = currentRegion!!,
                            inviteMail = ownerAccountId ?: "",
                            devList = preShareDevs(this@TuyaDevShareEditShareAccountFrg),
                            userName = stateHolder.account
                        )
                        withContext(Dispatchers.Main) {
                            // Throwing inside withContext propagates out to the catch below, like
                            // the failures raised on IO.
                            if (!result.isSuccess) {
                                throw CancellationException(result.message ?: "")
                            }
                            hideLoadingDialog()

                            // The guide is shown until the user ticks the box and taps got-it;
                            // with the key absent it defaults to true. Without the guide, the page
                            // navigates straight to the share main page.
                            val needGuide = MMKVUtils.getBoolean("need_dev_share_guide", true)
                            if (needGuide) {
                                DialogDevShareGuideBinding.inflate(layoutInflater).apply {
                                    CommonDialog.CustomViewBuilder(requireContext(), root, lifecycle)
                                        .apply {
                                            cancelable = true
                                            canceledOnTouchOutside = false
                                        }
                                        .create().also { dialog ->
                                            tvNoLonger.clickWithTimer(300L) {
                                                // Tapping the label toggles the box, so the label
                                                // works as part of the checkbox.
                                                checkBox.isChecked = !checkBox.isChecked
                                            }
                                            tvGotIt.clickWithTrigger(800L) {
                                                if (checkBox.isChecked) {
                                                    MMKVUtils.putBoolean("need_dev_share_guide", false)
                                                }
                                                dialog.dismiss()
                                                canNavigate("fragment_tuya_dev_share_main")
                                            }
                                        }.show()

                                }
                            } else {
                                canNavigate("fragment_tuya_dev_share_main")
                            }
                        }
                        withContext(Dispatchers.Main) {
                            hideLoadingDialog()
                        }
                    } catch (e: CancellationException) {
                        // Every failure ends here: close the loading dialog and show the reason
                        withContext(Dispatchers.Main) {
                            hideLoadingDialog()
                            showToastMessage(e.message)
                        }
                        // Rethrowing a CancellationException ends the coroutine as a normal
                        // cancellation, not as a crash.
                        throw e
                    }
                }
                // Runs right after launch, without waiting, so the popup closes while the request
                // is still running.
                dismiss(true)
            }

        }
    }

    override fun onViewReady() {

    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun onDestroy() {
        // sharePopup is assigned in initView; a page destroyed before its view was made has none.
        sharePopup?.let { lifecycle.removeObserver(it) }
        super.onDestroy()
    }

}
