/*
 * Screen where the user types the account to share devices with; it acts as the gate before
 * AccountConfirmPopWindow. Typed text flows through a TextWatcher into
 * DevShareEditAccountStateHolder, which the popup later reads along with devShareViewModelLazy and
 * the fragment's arguments. Tapping hintText checks that the input is an email and not the
 * signed-in account. It then compares the account with share_user_list and
 * dev_share_pre_share_devs to find pending devices that account already has. The popup is shown
 * only when none are found, and initView must create it before any tap.
 */
package com.valvodex.setting.ui.devshare.xm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.modular.datamodel.SharedUserInfo
import com.valvodex.modular.user.UserData
import com.valvodex.modular.viewmodel.State
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentDevShareEditShareAccountBinding
import com.valvodex.setting.viewmodel.DevShareViewModel
import com.blankj.utilcode.util.RegexUtils

@Route
class DevShareEditShareAccountFrg : BaseFragment<FragmentDevShareEditShareAccountBinding>(true) {

    companion object {
        const val defaultIndex = 0
    }
    /**
     * Both view models are kept as Lazy objects so AccountConfirmPopWindow can reach the same
     * instances through .value.
     */
    val stateHolderLazy = viewModels<DevShareEditAccountStateHolder>()
    val stateHolder by stateHolderLazy
    val devShareViewModelLazy = viewModels<DevShareViewModel>()
    /**
     * Created in initView and removed from the lifecycle in onDestroy; while it is null, a valid
     * tap shows nothing.
     */
    var popWindow: AccountConfirmPopWindow? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDevShareEditShareAccountBinding? {
        return FragmentDevShareEditShareAccountBinding.inflate(layoutInflater).apply {
            // Hands the state holder to the layout's data binding so layout expressions can read
            // its fields.
            this.setStateHolder(this@DevShareEditShareAccountFrg.stateHolder)
        }
    }

    override fun initListener() {
        mBinding.devSharingEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // hintText is enabled only while the field has text; an empty edit also resets
                // input to an empty string.
                mBinding.hintText.isEnabled = !s.isNullOrEmpty()
                stateHolder.input = s?.toString() ?: ""

            }

        })
        mBinding.toolBar.setLeftClickListener(DevShareAddOrEditClickListener(this, 1))
        mBinding.hintText.clickWithTrigger {
            val input = stateHolder.input
            var inputValid = true

            // A non-email input falls to the run branch with the format error, while a valid email
            // is rejected only when it equals the signed-in account.
            RegexUtils.isEmail(input).takeIf { it }?.let {
                val account = UserData.getAccountBean()?.accountInfo?.account
                if (input == account) {
                    stateHolder.errorState.set(getString(R.string.you_cannot_share_yourself))
                    inputValid = false
                } else {
                    stateHolder.errorState.set("")
                }
            } ?: kotlin.run {
                stateHolder.errorState.set(getString(R.string.account_format_incorrect))
                inputValid = false
            }
            if (inputValid) {
                mBinding.devSharingEdt.setHighlighted(false)
                // Collects the names of pending devices and children that the typed account
                // already has.
                val alreadyShare = mutableListOf<String>()
                (arguments?.getParcelableArrayList<SharedUserInfo>("share_user_list")?.toMutableList() ?: mutableListOf())
                    .firstOrNull {
                        it.userId == stateHolder.input
                    }?.let {
                        // Pending devices are keyed by sn, so duplicates collapse to the last one.
                        // For example, pending sns A and C, with the account already holding
                        // device A and its child C, gives A's device name and C's child name.
                        val sharedDeviceAll = hashMapOf<String, SharedDeviceInfo>()
                        (arguments?.getParcelableArrayList<SharedDeviceInfo>("dev_share_pre_share_devs")?.toMutableList() ?: mutableListOf())
                            .run {
                                devShareViewModelLazy.value.toSharedDeviceInfos(this.map { it.shareInfo }, true).forEach { shareDev ->
                                    sharedDeviceAll[shareDev.shareInfo.sn] = shareDev
                                }
                            }
                        it.sharedDeviceList?.forEach {
                            sharedDeviceAll[it.shareInfo.sn]?.let {
                                // A missing device or child name adds an empty string, which still
                                // counts toward isNotEmpty below.
                                alreadyShare.add(it.getDevice()?.device_name ?: "")
                            }
                            // Children are scanned for every already-shared device, even when that
                            // device's own sn is not pending.
                            it.sharedChildList?.forEach{
                                sharedDeviceAll[it.shareInfo.sn]?.let {
                                    alreadyShare.add(it.getChild()?.child_name ?: "")
                                }
                            }
                        }
                    }

                if (alreadyShare.isNotEmpty()) {
                    // Each name is followed by a space, so Door and Cam give "Door Cam " with a
                    // trailing space.
                    val names = StringBuilder().apply {
                        alreadyShare.forEach { append("$it ") }
                    }.toString()
                    showToastMessage(getString(R.string.device_share_have_shared, names))
                } else {
                    popWindow?.showPopupWindow()
                    // The content is set after showing, from the same input that was just
                    // validated.
                    popWindow?.setContent(stateHolder.input)
                }
            } else {
                // Invalid input highlights the field; errorState already holds the message set
                // above.
                mBinding.devSharingEdt.setHighlighted(true)

            }

        }
    }

    override fun initView(arguments: Bundle?) {
        popWindow = AccountConfirmPopWindow(this, requireContext())
    }

    override fun onViewReady() {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }

    override fun onDestroy() {
        // The cast requires the popup's base type to be a LifecycleObserver, and removal happens
        // before the base fragment tears down.
        popWindow?.let { lifecycle.removeObserver(it as LifecycleObserver) }
        super.onDestroy()
    }

    open class DevShareEditAccountStateHolder: ViewModel() {
        /**
         * Set only by the TextWatcher; the hintText handler and AccountConfirmPopWindow both read
         * it as the target account.
         */
        var input: String = ""
        @JvmField
        val formState: State<String> = State("", true)
        @JvmField
        val errorState: State<String> = State("", true)
    }
}
