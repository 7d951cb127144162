/*
 * Runs a two-page account deletion flow inside a flipper: the user first accepts an agreement
 * page, then enters a password on the second page and submits it. The agree button moves to the
 * password page, and back presses step back through the pages before leaving the screen. The
 * password field's contents decide whether submit is enabled, and editing clears any shown error.
 * Submit encrypts the password with RSAUtils and passes it to the shared SettingViewModel's
 * account request. That request's error LiveData fills the hint text, and its success LiveData
 * opens a confirmation dialog.
 */
package com.valvodex.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.opensourcelibray.RSAUtils
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentAccountCancellationBinding
import com.valvodex.setting.viewmodel.SettingViewModel

@Route
class AccountCancellationFragment : BaseFragment<FragmentAccountCancellationBinding>() {
    companion object {
        private const val DEFAULT_CHILD_INDEX = 0
    }

    /**
     * Scoped to this fragment, so the observers and the submit click use the same view model
     * instance.
     */
    private val viewModel
            by viewModels<SettingViewModel>()


    /**
     * Back presses are always consumed: on the first page (index 0) the screen closes, otherwise
     * the flipper goes back one page, e.g. from the password page to the agreement page.
     */
    override fun onBackPressed(): Boolean {
        if (mBinding.flipper.displayedChild == DEFAULT_CHILD_INDEX) {
            popBackOrFinish()
        } else {
            mBinding.flipper.showPrevious()
        }
        return true
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAccountCancellationBinding {
        return FragmentAccountCancellationBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener { popBackOrFinish() }
        mBinding.agreementLayout.agreeCheckBox.setOnCheckedChangeListener(
            AccountCancellationCheckListener(
                this
            )
        )
        mBinding.agreementLayout.agreeButton.clickWithTrigger {
            mBinding.flipper.showNext()
        }
        // This is the same etPsw field whose text is encrypted and sent on submit.
        val reasonInput = mBinding.layoutHandle.etPsw
        reasonInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, so submit is enabled only once at least one
                // character is present; clearing the hint removes a previous server error as soon
                // as the user edits.
                mBinding.layoutHandle.submitButton.isEnabled = (s?.length ?: 0) > 0
                mBinding.layoutHandle.hintText.text = ""
            }

        }
        )
        mBinding.layoutHandle.submitButton.clickWithTrigger {
            // The password is sent RSA-encrypted.
            viewModel.accountRequest.delAccount(RSAUtils.encrypt(mBinding.layoutHandle.etPsw.text.toString()))
        }
    }

    override fun onViewReady() {

    }

    override fun loadData() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sets the starting enabled states from the current widget contents, so an unchecked box
        // disables agree and an empty field disables submit.
        mBinding.agreementLayout.agreeButton.isEnabled =
            mBinding.agreementLayout.agreeCheckBox.isChecked
        mBinding.layoutHandle.submitButton.isEnabled =
            (mBinding.layoutHandle.etPsw.text?.length ?: 0) > 0
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // The error text stays under the field until the next edit clears it.
        owner.observe(viewModel.accountRequest.delAccountErrorLiveData) {
            mBinding.layoutHandle.hintText.text = it
        }

        owner.observe(viewModel.accountRequest.delAccountLiveData) {
            // Shown on successful deletion; the builder gets this lifecycle and the dialog spans
            // 0.68 of the width.
            val builder = CommonDialog.Builder(requireContext(), lifecycle)
            builder.setTitle(getString(R.string.account_deleted))
            builder.setNegativeButton(
                getString(R.string.ok),
                SettingDialogClickListener(this, 0)
            )
            builder.widthRatio = 0.68f
            builder.create().show()
        }
    }

}
