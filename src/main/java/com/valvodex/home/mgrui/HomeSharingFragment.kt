/*
 * Lets the user enter an email address to share the selected home with, checks it, and asks for
 * confirmation in a popup. The popup reads `selectedHome` and `accountInput` from the fragment's
 * state holder, so `initData` must set the home and create the popup before the action button can
 * do anything. Tuya homes first look up the account and then call `shareHome` from the
 * `accountInfo` observer. Other homes go through `shareFamily`. The observers close the screen on
 * success, or hide the loading dialog and show a toast on failure.
 */
package com.valvodex.home.mgrui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentHomeSharingBinding
import com.valvodex.home.homeui.xm.viewmodel.data.XmHomeViewModel
import com.valvodex.home.homeui.xm.viewmodel.stateholder.TextEditStateHolder
import com.valvodex.home.mgrui.viewmodel.TuyaHomeMgrViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.viewmodel.State
import com.valvodex.router.annotation.Route
import com.blankj.utilcode.util.RegexUtils

@Route
class HomeSharingFragment : BaseFragment<FragmentHomeSharingBinding>(true) {
    override fun onViewReady() {}

    /**
     * Holds the screen state: `selectedHome` is set once in `initData`, `accountInput` follows
     * every text change, and `errorMessage` is bound to the layout by `setSharingState`.
     */
    open class HomeSharingSH : TextEditStateHolder() {
        var selectedHome: BsHome? = null
        var accountInput = ""
        @JvmField val errorMessage = State("", true)

        init {
            // created but not stored
            State("", true)
        }
    }

    /**
     * Scoped to this fragment, while the two view models below are shared with the host activity;
     * each getter resolves its lazy delegate on first access.
     */
    private val stateHolderLazy = viewModels<HomeSharingSH>()
    val stateHolder get() = stateHolderLazy.value

    private val xmHomeViewModelLazy = activityViewModels<XmHomeViewModel>()
    val xmHomeViewModel get() = xmHomeViewModelLazy.value

    private val tuyaViewModelLazy = activityViewModels<TuyaHomeMgrViewModel>()
    val tuyaViewModel get() = tuyaViewModelLazy.value

    private var sharePopup: HomeSharingPopup? = null
    /**
     * Removes the popup from this fragment's lifecycle observers only when a popup was created.
     */
    override fun onDestroy() {
        sharePopup?.let { lifecycle.removeObserver(it) }
        super.onDestroy()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeSharingBinding {
        // Binding the state holder lets the layout show the text written into `errorMessage` by
        // `checkAccountAvailable`.
        return FragmentHomeSharingBinding.inflate(layoutInflater).apply {
            setSharingState(stateHolder)
        }
    }

    override fun initView() {
        mBinding.toolBar.setLeftClickListener {
            popBackOrFinish()
        }

        // The popup is shown first and then given the account text as its content; before
        // `initData` runs, `sharePopup` is null and a valid click does nothing.
        mBinding.actionText.clickWithTrigger {
            if (checkAccountAvailable(stateHolder.accountInput)) {
                mBinding.homeSharingEdt.setHighlighted(false)
                sharePopup?.showPopupWindow()
                sharePopup?.setContent(stateHolder.accountInput)
            } else {
                mBinding.homeSharingEdt.setHighlighted(true)
            }
        }

        mBinding.homeSharingEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text disables the action button, e.g. clearing the field turns it off, and
                // the stored `accountInput` is what validation and the popup later read.
                mBinding.actionText.isEnabled = s?.toString()?.isNotEmpty() == true
                stateHolder.accountInput = s?.toString() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Picks the home whose `homeId` equals the `key_home_id` argument, or null when nothing
        // matches.
        stateHolder.selectedHome =
            sharedViewModel.homes.find { it.homeId == arguments?.getString("key_home_id") }
        // With a known target home, the region selector group is hidden.
        if (stateHolder.selectedHome != null) {
            mBinding.groupRegionSel.isVisible = false
        }

        sharePopup = HomeSharingPopup(this, requireContext())
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // The non-Tuya path ends here: success closes the screen, while an error only hides the
        // loading dialog.
        owner.observe(xmHomeViewModelLazy.value.xmFamilyMgrRequest.shareFamilySuccess) {
            popBackOrFinish()
        }

        owner.observe(xmHomeViewModelLazy.value.xmFamilyMgrRequest.shareFamilyError) {
            hideLoadingDialog()
        }

        // Second Tuya step, reached after the popup's account lookup: it builds the region key
        // from the found account id and the saved region and passes that region's tel code; a
        // missing region or home ends with a toast instead.
        owner.observe(tuyaViewModel.accountInfo) { accountInfo ->
            val region = RegionUtils.getSavedRegion()
            if (region != null) {
                val home = stateHolder.selectedHome
                if (home == null) {
                    hideLoadingDialog()
                    showToastMessage("Get target home info fail")
                } else {
                    hideLoadingDialog()
                    tuyaViewModel.shareHome(
                        home,
                        RegionUtils.buildRegionKey(accountInfo.accountId, region),
                        RegionUtils.getTelCode(region)
                    )
                }
            } else {
                hideLoadingDialog()
                showToastMessage("Get current region fail")
            }
        }
        owner.observe(tuyaViewModel.accountInfoError) {
            hideLoadingDialog()
            showToastMessage(it)
        }
        // Any emitted share result counts as success and closes the screen.
        owner.observe(tuyaViewModel.shareMember) {
            hideLoadingDialog()
            popBackOrFinish()
        }
        owner.observe(tuyaViewModel.shareError) {
            hideLoadingDialog()
            showToastMessage(it)
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    // 检查账号
    private fun checkAccountAvailable(newShareAccount: String): Boolean {
        // 判断账号格式
        if (!RegexUtils.isEmail(newShareAccount)) {
            // The checks run in order: email format, then not the logged-in account, then not
            // already in the sharing list; the first failure writes its message and returns false.
            // For example, a valid email equal to the current account gets
            // `you_cannot_share_yourself`. If no account is logged in, that comparison never
            // matches.
            stateHolder.errorMessage.set(this.getString(R.string.account_format_incorrect))
            return false
        } else {
            // 不能和登录的账号是一样
            val currentAccount = UserData.getAccountBean()?.accountInfo?.account
            if (newShareAccount == currentAccount) {
                stateHolder.errorMessage.set(this.getString(R.string.you_cannot_share_yourself))
                return false
            }
            // 已经分享过的就不再分享了
            var isAlreadyShareNewAccount = false
            // A missing list argument means no account counts as already shared.
            arguments?.getStringArrayList("jump_key_already_sharing_users")?.forEach {
                if (it == newShareAccount) {
                    isAlreadyShareNewAccount = true
                }
            }
            if (isAlreadyShareNewAccount) {
                stateHolder.errorMessage.set(this.getString(R.string.you_already_share_with_this_account))
                return false
            }
        }
        // Clears any message left from an earlier failed attempt.
        stateHolder.errorMessage.set("")
        return true
    }

    companion object {
        const val NO_FLAG = 0
    }
}
