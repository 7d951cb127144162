/*
 * Shows a change-password form with the old password and two entries of the new one. The submit
 * button is enabled only while all three fields have text. On click it checks that both new
 * entries are 6 to 20 characters long and match. If they pass, it shows a loading dialog and sends
 * the RSA-encrypted new and old passwords through the view model. Two observers end the loading
 * dialog: success shows a dialog that closes the screen, and failure shows a toast.
 */
package com.valvodex.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.opensourcelibray.RSAUtils
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentChangePasswordBinding
import com.valvodex.setting.viewmodel.SettingViewModel

@Route
class ChangePasswordFragment : BaseFragment<FragmentChangePasswordBinding>() {

    /**
     * Scoped to this fragment, so the request and its LiveData live as long as this screen.
     */
    private val viewModel: SettingViewModel by viewModels()

    /**
     * A null text counts as empty, so the button stays disabled until every field has at least one
     * character.
     */
    private fun updateSubmitState() {
        val empty: Boolean = mBinding.etPswOld.text?.isEmpty() ?: true
            || mBinding.etPswNew.text?.isEmpty() ?: true
            || mBinding.etPswNew2.text?.isEmpty() ?: true
        mBinding.button.isEnabled = !empty
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePasswordBinding {
        return FragmentChangePasswordBinding.inflate(inflater, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Starts disabled because no watcher has fired yet while the fields are empty.
        mBinding.button.isEnabled = false
    }

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }

        // Each of the three watchers re-runs the same enable check after any edit to its field.
        mBinding.etPswOld.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })

        mBinding.etPswNew.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })

        mBinding.etPswNew2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })

        mBinding.button.clickWithTrigger {
            // Bit 1 of dataFlag carries "checks passed so far", and legalFlag counts whether the
            // match check succeeded.
            var legalFlag = 0
            val newPassword = mBinding.etPswNew.text
            val confirmPassword = mBinding.etPswNew2.text
            var dataFlag = 0
            val nLength = newPassword?.length ?: 0
            val cLength = confirmPassword?.length ?: 0
            // Both entries of the new password must be 6 to 20 characters long
            if (nLength in 6..20 && cLength in 6..20) {
                dataFlag = dataFlag or 1
                mBinding.tvError.isInvisible = true
                mBinding.etPswNew.setHighlighted(false)
                mBinding.etPswNew2.setHighlighted(false)
            } else {
                // Only the field that is out of range is highlighted; for example, lengths 5 and 8
                // highlight just the new-password field and leave dataFlag at 0, so no request is
                // sent.
                mBinding.etPswNew.setHighlighted(nLength !in 6..20)
                mBinding.etPswNew2.setHighlighted(cLength !in 6..20)
                mBinding.tvError.isInvisible = false
                mBinding.tvError.text = getString(R.string.minlength_so_short)
                dataFlag = dataFlag or 0
            }
            if (dataFlag and 1 != 0) {
                // Compares the text contents as strings, so both entries must be identical
                // character for character.
                if (newPassword?.toString() == confirmPassword?.toString()) {
                    mBinding.etPswNew.setHighlighted(false)
                    mBinding.etPswNew2.setHighlighted(false)
                    mBinding.tvError.isInvisible = true
                    legalFlag++
                } else {
                    mBinding.etPswNew.setHighlighted(true)
                    mBinding.etPswNew2.setHighlighted(true)
                    mBinding.tvError.isInvisible = false
                    mBinding.tvError.text = getString(R.string.confirm_password_error)
                }
                // Clears the passed bit when the entries differ, which blocks the request below.
                dataFlag = if (legalFlag == 1) 1 else 0
            }
            if (dataFlag and 1 != 0) {
                // Both observers hide this dialog, so each request must end in one of the two
                // LiveData events for the dialog to close.
                showLoadingDialogDeprecated()
                // The new password is the first argument and the old one the second, and each is
                // encrypted separately.
                viewModel.accountRequest.updatePassword(
                    RSAUtils.encrypt(mBinding.etPswNew.text.toString()),
                    RSAUtils.encrypt(mBinding.etPswOld.text.toString())
                )
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // On success the user must tap the button to leave the screen.
        owner.observe(viewModel.accountRequest.passwordLiveData) {
            hideLoadingDialog()
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(getString(R.string.password_set_sucessfully))
                setNegativeButton(getString(R.string.ok)) { _, _ ->
                    popBackOrFinish()
                }
                widthRatio = 0.8f
            }.create().show()
        }
        // The error payload is shown as the toast text.
        owner.observe(viewModel.accountRequest.passwordErrorLiveData) {
            hideLoadingDialog()
            this.showToastMessage(it)
        }
    }

    /**
     * No initial load, retry or extra observers are needed, because all work starts from the
     * listeners.
     */
    override fun loadData() {}

    override fun onRetry() {}

    override fun initLiveDataObserver(owner: LifecycleOwner) {}
}
