/*
 * Shows the account security menu, where each of two items opens another screen by its route name:
 * one for account cancellation and one for password change. The toolbar's left button leaves the
 * screen. Setup happens only in the listener hook; the other lifecycle hooks do nothing here.
 */
package com.valvodex.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jump
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentAccountSecuriyBinding

@Route
class AccountSecurityFragment : BaseFragment<FragmentAccountSecuriyBinding>() {
    companion object {
        private const val DEFAULT_CHILD_INDEX = 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAccountSecuriyBinding {
        return FragmentAccountSecuriyBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener {
            popBackOrFinish()
        }
        mBinding.firstItem.clickWithTrigger {
            // The route string must match the name the target screen is registered under, or the
            // jump has nowhere to go.
            jump("fragment_account_cancellation")
        }
        mBinding.secondItem.clickWithTrigger {
            jump("fragment_change_password")
        }
    }

    override fun onViewReady() {
    }

    override fun loadData() {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
    }

}
