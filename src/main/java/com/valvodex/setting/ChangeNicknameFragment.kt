/*
 * Lets the user edit their nickname. It prefills the field from the cached account, enables the
 * toolbar confirm icon and shows the save button based on a character count, and sends the text to
 * the settings view model when the icon is tapped. On success the cached account and login mode
 * are updated, a ModifyUserInfoEvent is posted to the shared view model and the screen closes;
 * errors become a toast.
 */
package com.valvodex.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.ModifyUserInfoEvent
import com.valvodex.modular.user.UserData
import com.valvodex.modular.user.getSealedMode
import com.valvodex.modular.widget.edittext.CompositeLengthFilter
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentChangeNicknameBinding
import com.valvodex.setting.viewmodel.SettingViewModel
import unnamed.getCharacterBoundaries

@Route
class ChangeNicknameFragment : BaseFragment<FragmentChangeNicknameBinding>() {
    private val viewModel by viewModels<SettingViewModel>()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChangeNicknameBinding {
        return FragmentChangeNicknameBinding.inflate(inflater, container, false)
    }

    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        // The order matters: the cached nickname is changed before save() so the saved login mode
        // carries the new value, and the event is posted before the screen pops.
        lifecycleOwner.observeLiveData(viewModel.accountRequest.nicknameLiveData) {
            Log.d(tag, "update nickname: ${it.accountInfo.nickname}")
            val accountInfo = UserData.getAccountBean()?.accountInfo
            accountInfo?.nickname = it.accountInfo.nickname
            UserData.getLoginMode()?.getSealedMode()?.save()
            getSharedViewModel().postEvent(ModifyUserInfoEvent(0))
            popBackOrFinish()
        }
        lifecycleOwner.observeLiveData(viewModel.accountRequest.nicknameErrorLiveData) {
            // The error payload is shown as the toast text.
            showToastMessage(it as String)
        }
    }

    override fun onViewReady() {

    }

    override fun initViewModelObserver(lifecycleOwner: LifecycleOwner) {

    }

    override fun initData(bundle: Bundle?) {
        mBinding.etNickname.setText(UserData.getAccountBean()?.accountInfo?.nickname)
        // Counts String.length of the cached nickname; a missing account or nickname gives 0,
        // which disables the confirm icon and hides the save button.
        val count = UserData.getAccountBean()?.accountInfo?.nickname?.length ?: 0
        mBinding.saveButton.isVisible = count >= 20
        mBinding.toolbar.mIvRightIcon?.isEnabled = count in 1..20
        if (count >= 20) {
            mBinding.saveButton.text = getString(R.string.modify_after_nickname_describe)
        }
    }

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener {
            // Unlike the success path's popBackOrFinish, the back arrow uses
            // finishNotPopFragmentBackStack.
            finishNotPopFragmentBackStack()
        }
        // Assigning the array replaces any filters set on the field in layout.
        mBinding.etNickname.filters = arrayOf(CompositeLengthFilter())
        mBinding.etNickname.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Counts character boundaries of the text, and a null editable counts 0. For
                // example, 20 enables the icon and shows the save button, while 21 disables the
                // icon but keeps the button shown.
                val count = s?.toString()?.getCharacterBoundaries()?.size ?: 0
                mBinding.toolbar.mIvRightIcon?.isEnabled = count in 1..20
                mBinding.saveButton.isVisible = count >= 20
                if (count >= 20) {
                    mBinding.saveButton.text = getString(R.string.modify_after_nickname_describe)
                }
            }


            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit


            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit


        })
        // Ignores repeated taps within 800 ms
        mBinding.toolbar.mIvRightIcon?.clickWithTrigger(800L) {
            // A null text is sent as an empty string.
            viewModel.accountRequest.updateNickname(mBinding.etNickname.text?.toString() ?: "")
        }
    }


}
