/*
 * Runs the password reset screen, where the user enters an account, a new password and its
 * confirmation. The submit button is enabled only while all three fields are non-empty, and a tap
 * checks them in a fixed order before calling forgotPsw on the view model. Both a successful reply
 * and the error stream, which is turned into a failed FlowDataResult, reach the forgotPswLiveData
 * observer, so one branch handles success, code "100209" and every other failure. The toolbar's
 * right title shows the stored or selected region and opens the "fragment_region" route. The
 * success dialog is kept in a field so that onPause can dismiss it.
 */
package com.valvodex.module.sso

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.jump
import com.valvodex.modular.utils.KeyBoardUtils
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.module.sso.databinding.FragmentForgotPswBinding
import com.valvodex.module.sso.viewmodel.LoginViewModel
import com.valvodex.router.annotation.Route
import com.blankj.utilcode.util.SizeUtils

@Route
class ForgotPswFragment(): BaseFragment<FragmentForgotPswBinding>() {

    /**
     * Scoped to this fragment by viewModels, so the reset request and its LiveData last only as
     * long as this fragment.
     */
    val viewModel by viewModels<LoginViewModel>()
    /**
     * Only the success dialog is stored here, so onPause dismisses it; the "100209" dialog is
     * created and shown without being kept.
     */
    var dialog: Dialog?=null


    override fun onPause() {
        if(dialog!=null&&dialog!!.isShowing){
            dialog?.dismiss()
        }
        super.onPause()
    }

    /**
     * Hides the keyboard before leaving, and returns true to mark the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        KeyBoardUtils.hideKeyboardFromView(requireContext(), mBinding.root.rootView)
        popBackOrFinish()
        return true
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentForgotPswBinding {
        return FragmentForgotPswBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        mBinding.hintText.clickWithTrigger {
            openDocument(H5UrlConstant.DocPathType.HELP_RESET_PASSWORD)
        }

        mBinding.toolBar.mIvLeftIcon?.setOnClickListener {
            popBackOrFinish()
        }

        // Each of the three watchers tests its own new text s and reads the other two fields, so
        // the button follows whichever field changed. For example, email "a", password "" and
        // confirmation "x" leave the button disabled. Whitespace-only text counts as non-empty
        // here and is caught on submit.
        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.submitButton.isEnabled = !s.isNullOrEmpty() && !mBinding.etPsw.text.isNullOrEmpty() && !mBinding.etPswConfirm.text.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.etPsw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.submitButton.isEnabled = !s.isNullOrEmpty() && !mBinding.etEmail.text.isNullOrEmpty() && !mBinding.etPswConfirm.text.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.etPswConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.submitButton.isEnabled = !s.isNullOrEmpty() && !mBinding.etEmail.text.isNullOrEmpty() && !mBinding.etPsw.text.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Checks run in this order: the account is not blank, the account is valid, the password
        // length is 6 to 20, and the confirmation matches. The first failure shows its message in
        // titleText, highlights that field and returns. Each passed check clears its own field's
        // highlight. For example, a 5-character password stops at the length check, so the
        // confirmation is never compared.
        mBinding.submitButton.clickWithTrigger {
            // The trimmed test catches input such as "  " that passes the button-enable watchers.
            if(mBinding.etEmail.text?.trim().isNullOrEmpty()||mBinding.etEmail.text.isNullOrEmpty()) {
                mBinding.titleText.text = getString(R.string.please_enter_email_or_mobile_phone_no)
                mBinding.titleText.visibility = View.VISIBLE
                mBinding.etEmail.setHighlighted(true)
                return@clickWithTrigger
            }
            if(!SsoUtils.isValidAccount(mBinding.etEmail.text.toString())) {
                mBinding.titleText.text = getString(R.string.please_enter_email_or_mobile_phone_no)
                mBinding.titleText.visibility = View.VISIBLE
                mBinding.etEmail.setHighlighted(true)
                return@clickWithTrigger
            }
            mBinding.etEmail.setHighlighted(false)
            // A null text counts as length 0, and both ends are inclusive, so 6 and 20 pass while
            // 21 fails.
            if(!((mBinding.etPsw.text?.length ?: 0) in 6..20)) {
                mBinding.titleText.text = getString(R.string.text_what_you_entered_is_not_the_expected_password)
                mBinding.titleText.visibility = View.VISIBLE
                mBinding.etPsw.setHighlighted(true)
                return@clickWithTrigger
            }
            mBinding.etPsw.setHighlighted(false)
            // The comparison is an exact string match, so case and spaces both count.
            if(mBinding.etPsw.text?.toString() != mBinding.etPswConfirm.text?.toString()) {
                mBinding.titleText.text = getString(R.string.passwords_do_not_match)
                mBinding.titleText.visibility = View.VISIBLE
                mBinding.etPswConfirm.setHighlighted(true)
                return@clickWithTrigger
            }
            mBinding.etPswConfirm.setHighlighted(false)
            // INVISIBLE rather than GONE keeps the message's space in the layout.
            mBinding.titleText.visibility = View.INVISIBLE
            // The account is sent as typed, untrimmed, even though it was trimmed for the blank
            // check.
            viewModel.forgotPsw(mBinding.etEmail.text.toString(), mBinding.etPsw.text.toString())
        }

        mBinding.toolBar.mTvRightTit?.clickWithTrigger(time = 800) {
            jump("fragment_region")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The listeners are wired from initData, so they exist once the binding is ready.
        initListener()
        mBinding.toolBar.mTvRightTit?.setTextColor(resources.getColor(R.color.black))
        mBinding.toolBar.mTvRightTit?.setPadding(15,15,15,15)

        // If the stored "region" value is missing or empty, or mmkv is null, the title falls back
        // to the united_states string.
        val regionStr=MMKVUtils.mmkv?.getString("region","")
        Log.i("zzz","regionStr: $regionStr")
        if(regionStr.isNullOrEmpty()){
            mBinding.toolBar.mTvRightTit?.setText(getString(R.string.united_states))
        }else{
            mBinding.toolBar.mTvRightTit?.setText(regionStr)
        }
        mBinding.toolBar.mTvRightTit?.compoundDrawablePadding = SizeUtils.dp2px(5.0f)
        mBinding.toolBar.mTvRightTit?.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.xml_ic_arrow_up_gray_down,0)
    }

    @SuppressLint()
    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        observeLiveData(owner, viewModel.forgotPswLiveData) {
            hideLoadingDialog()
            Log.i(logTag(), "forgetPwdResult: $it")
            if (it.success) {
                // A new dialog is built only when none exists or the old one is not showing, so a
                // repeated success while it is open does not stack a second dialog.
                if(dialog==null|| !dialog!!.isShowing){
                    val builder = CommonDialog.Builder(requireContext(),lifecycle)
                    builder.setTitle(getString(R.string.login_confirm_mail_sent))
                    builder.setMessage(
                        getString(
                            R.string.retrieve_password_link_send,
                            mBinding.etEmail.text.toString()
                        )
                    )
                    // Confirming the success dialog leaves the screen through popBackOrFinish.
                    builder.setNegativeButton(getString(R.string.ok)) { _, _ ->
                        popBackOrFinish()
                    }
                    builder.widthRatio = 0.8f
                    dialog = builder.create()
                }
                dialog?.show()
            }else if(it.code=="100209"){
                val builder = CommonDialog.Builder(requireContext(),lifecycle)
                builder.setTitle(getString(R.string.account_not_activated))
                builder.subMessageGravity = Gravity.START
                builder.subMessage = getString(R.string.please_goto_register_hint)
                // Both buttons get a ForgotPswDialogClickListener built with this fragment and the
                // values 0 and 1 respectively.
                builder.setNegativeButton(getString(R.string.ok), ForgotPswDialogClickListener(this, 0))
                builder.setPositiveButton(getString(R.string.need_help), ForgotPswDialogClickListener(this, 1))
                builder.widthRatio = 0.8f
                builder.create().show()
            } else {
                showToastMessage(it.message)
            }
        }
        // A failed reset comes as (message, code) and is shown as the result's failure.
        observeLiveData(owner, viewModel.accountRequest.forgetPasswordErrorLiveData) {
            // Writing value rather than posting delivers the failure at once to the
            // forgotPswLiveData observer above.
            viewModel.forgotPswLiveData.value = FlowDataResult(false, message = it.first, code = it.second)
        }
        // A country selected through the shared view model replaces the region text with its en
        // field.
        observeLiveData(owner, sharedViewModel.countryLiveData){
            mBinding.toolBar.mTvRightTit?.text = it?.en
        }
    }

    override fun onLazyLoad() {
    }

    override fun initObserver(owner: LifecycleOwner) {
    }

}
