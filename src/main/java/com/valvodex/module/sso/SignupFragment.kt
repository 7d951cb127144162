/*
 * Runs the sign-up screen. On submit it checks the email, password, confirmation, policy checkbox
 * and saved region in that order, stopping at the first failure with a message and a highlighted
 * field. If every check passes, it calls LoginViewModel.signup and shows a loading dialog. The
 * signupLiveData observer hides that dialog, then either shows a verification-mail dialog with the
 * email in bold or toasts the failure message. initData builds the clickable policy text and the
 * region label, then calls initView to wire the listeners.
 */
package com.valvodex.module.sso

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner

import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.utils.KeyBoardUtils
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.module.sso.databinding.FragmentSignupBinding
import com.valvodex.module.sso.viewmodel.LoginViewModel
import com.valvodex.router.annotation.Route
import com.blankj.utilcode.util.SizeUtils

@Route
class SignupFragment : BaseFragment<FragmentSignupBinding>() {
    /**
     * Scoped to this fragment; the outcome of signup() comes back only through signupLiveData,
     * observed in initViewObservers.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Holds the verification-mail dialog so onPause can dismiss it if it is still showing.
     */
    var dialog: Dialog? = null
    /**
     * initData calls this as its last step, so the click and text listeners are attached after the
     * toolbar and policy text are set up.
     */
    override fun initView() {
        mBinding.titleText.clickWithTrigger { openDocument(H5UrlConstant.DocPathType.HELP_SIGN_UP) }
        mBinding.toolBar.mTvRightTit?.clickWithTrigger(800) { jump("fragment_region") }
        mBinding.submitButton.clickWithTrigger{
             KeyBoardUtils.hideKeyboard(activity)
            Log.d(logTag(),"email: ${mBinding.etEmail.text}, region: ${mBinding.toolBar.rightTit}")
            // The trimmed check rejects whitespace-only input such as "   ", whose trimmed text is
            // empty; the second check covers null or empty text.
            if (mBinding.etEmail.text?.trim().isNullOrEmpty() || mBinding.etEmail.text.isNullOrEmpty()){
                mBinding.linkText.text = getString(R.string.common_please_input_email)
                mBinding.linkText.isVisible = true
                mBinding.etEmail.setHighlighted(true)
                return@clickWithTrigger
            }

            val s = mBinding.etEmail.text.toString()
            // An invalid address shows the same message as an empty one, and the email highlight
            // is cleared only once a valid address is entered.
            if (!SsoUtils.isValidEmail(s)) {
                mBinding.linkText.text = getString(R.string.common_please_input_email)
                mBinding.linkText.isVisible = true
                mBinding.etEmail.setHighlighted(true)
                return@clickWithTrigger
            } else {
                mBinding.etEmail.setHighlighted(false)
            }

            // Length is taken from the untrimmed text, with null counted as 0, and must be within
            // 6..20 inclusive: 5 or 21 fails, while 6 and 20 pass.
            val passwordLength = mBinding.etPsw.text?.length ?: 0
            if (passwordLength < 6 || passwordLength > 20){
                mBinding.linkText.text = getString(R.string.register_pwd_verify)
                mBinding.linkText.isVisible = true
                mBinding.etPsw.setHighlighted(true)
                return@clickWithTrigger
            } else {
                mBinding.etPsw.setHighlighted(false)
            }

            // Compares the two fields as strings, so a difference in case or in trailing spaces
            // counts as a mismatch.
            if (mBinding.etPsw.text?.toString() != mBinding.etPswConfirm.text?.toString()){
                mBinding.linkText.text = getString(R.string.password_not_match)
                mBinding.linkText.isVisible = true
                mBinding.etPswConfirm.setHighlighted(true)
                return@clickWithTrigger
            } else {
                mBinding.etPswConfirm.setHighlighted(false)
            }

            // Only policyCheckBox blocks submission, and it reports by toast rather than linkText;
            // agreeCheckBox is just passed through to signup as its third argument.
            if (!mBinding.policyCheckBox.isChecked){
                showToastResId(R.string.check_privacy_policy_service_agreement)
                return@clickWithTrigger
            }

            // A region must already be saved through RegionUtils; the toolbar label alone does not
            // satisfy this check.
            if (RegionUtils.getSavedRegion() == null){
                showToastResId(R.string.select_region_tip)
                return@clickWithTrigger
            }

            // Sends the untrimmed email, the same text that passed validation; the loading dialog
            // shown next is hidden by the signupLiveData observer.
            loginViewModel.signup(mBinding.etEmail.text.toString(), mBinding.etPsw.text.toString(), mBinding.agreeCheckBox.isChecked)
            showLoadingDialog2()
        }
        // Each of the three watchers enables submit only when all three fields are non-empty,
        // using its own s for its field and the binding for the other two; with the confirm field
        // empty, typing an email keeps the button disabled.
        mBinding.etEmail.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.submitButton.isEnabled = !s.isNullOrEmpty() && !mBinding.etPsw.text.isNullOrEmpty() && !mBinding.etPswConfirm.text.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.etPsw.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.submitButton.isEnabled = !s.isNullOrEmpty() && !mBinding.etEmail.text.isNullOrEmpty() && !mBinding.etPswConfirm.text.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.etPswConfirm.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.submitButton.isEnabled = !s.isNullOrEmpty() && !mBinding.etEmail.text.isNullOrEmpty() && !mBinding.etPsw.text.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Runs only when a context is available; after that it styles the region label and finally
     * calls initView.
     */
    override fun initData(arguments: Bundle?) {
        context?.apply {
            val agreeText = getString(R.string.login_I_agree)
            val privacyPolicyText = getString(R.string.login_privacy_policy)
            val termsText = getString(R.string.login_privacy_Terms)
            val linkColor = this.getColor(R.color.theme_color)
            val textColor = this.getColor(R.color.common_black_color)
            // The result is agreeText plus one space, then the privacy-policy text and the terms
            // text appended with nothing between them.
            val finalText = "$agreeText ".let {
                SpannableStringBuilder(it).apply {
                    // Each start offset is taken before its append, so each span covers exactly
                    // one link text. For example, with an 8-character "$agreeText " and a 14-character
                    // privacyPolicyText, the first span is 8..22 and termsText starts at 22.
                    val privacyPolicyStart = this.length
                    val privacyPolicyEnd = privacyPolicyStart + privacyPolicyText.length
                    this.append(privacyPolicyText)

                    val termsStart = this.length
                    val termsEnd = termsStart + termsText.length
                    this.append(termsText)

                    // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of a span is taken
                    // into it, while text inserted at its start is not.
                    this.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Opens the web document route, passing the privacy-policy URL
                                // under the key "websocket_url" together with a localized title.
                                jumpWithBundle("fragment_web_document", Bundle().also {
                                    it.putString("websocket_url", UrlManager.getPrivacyPolicyUrl())
                                    it.putString("title", this@SignupFragment.resources.getString(R.string.privacy_policy))
                                }, true)
                            }

                            // Keeps the base link styling, then forces the theme color and an
                            // underline so both links look the same.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = linkColor
                                ds.isUnderlineText = true
                            }
                        },
                        privacyPolicyStart,
                        privacyPolicyEnd,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    this.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Same route as the privacy link, but with the service-agreement
                                // URL and its own title.
                                jumpWithBundle("fragment_web_document", Bundle().also {
                                    it.putString("websocket_url", UrlManager.getServiceAgreementUrl())
                                    it.putString("title", this@SignupFragment.resources.getString(R.string.service_agreement))
                                }, true)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = linkColor
                                ds.isUnderlineText = true
                            }
                        },
                        termsStart,
                        termsEnd,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }

            mBinding.policyText.text = finalText
            // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
            // removes the tinted background shown while a link is pressed.
            mBinding.policyText.movementMethod = LinkMovementMethod.getInstance()
            mBinding.policyText.highlightColor = getColor(android.R.color.transparent)
        }

        mBinding.toolBar.mTvRightTit?.setTextColor(resources.getColor(R.color.region_text_color))
        // These are raw pixel values, whereas the drawable padding below is converted from 5dp.
        mBinding.toolBar.mTvRightTit?.setPadding(15, 15, 15, 15)

        // Shows the stored "region" value when it is non-null and non-empty, and otherwise the
        // localized placeholder.
        MMKVUtils.mmkv?.getString("region", "").let {
            if (!it.isNullOrEmpty() && it.isNotEmpty()){
                mBinding.toolBar.mTvRightTit?.text = it
            } else {
                mBinding.toolBar.mTvRightTit?.text = getString(R.string.sso_please_select)
            }
        }
        mBinding.toolBar.mTvRightTit?.compoundDrawablePadding = SizeUtils.dp2px(5f)
        mBinding.toolBar.mTvRightTit?.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_compose_arrow,0)
        mBinding.toolBar.mIvLeftIcon?.setOnClickListener { onBackPressed() }

        // When the "evt" feature is enabled, the region label is hidden, but the saved-region
        // check on submit still runs.
        if (FeatureManager.isFeatureEnabled("evt")){
            mBinding.toolBar.mTvRightTit?.visibility = View.GONE
        }

        initView()
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observe(loginViewModel.signupLiveData){ result ->
            hideLoadingDialog()

            val account = mBinding.etEmail.text.toString()
            val messageTemplate = getString(R.string.login_verification_mail_sent_desc)
            val messageText = String.format(messageTemplate, account)
            val spannable = SpannableString(messageText)
            // If the formatted message does not contain the email, indexOf returns -1 and the
            // message is shown without bold.
            val startIndex = messageText.indexOf(account)
            if (startIndex >= 0) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + account.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (result.success){
                // Confirming the dialog pops back, which ends the sign-up flow after a successful
                // request.
                dialog = CommonDialog.Builder(requireContext(), lifecycle).apply {
                    this.setTitle(getString(R.string.login_verification_mail_sent))
                    this.setMessage(spannable)
                    this.setNegativeButton(getString(R.string.sure)) { _, _ -> popBackOrFinish() }
                    widthRatio = 0.8f
                }.create()

                dialog?.show()
            } else {
                showToastMessage(result.message)
            }
        }

        // Replaces the region label with the selected country's en field; a null country sets null
        // text.
        owner.observe(sharedViewModel.countryLiveData){
            mBinding.toolBar.mTvRightTit?.text = it?.en
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?):FragmentSignupBinding {
        return FragmentSignupBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
    }

    override fun onPause() {
        // Dismissed before super.onPause, so the dialog is not left showing once the fragment
        // pauses.
        if (dialog?.isShowing == true){
            dialog?.dismiss()
        }
        super.onPause()
    }

    /**
     * Hides the keyboard from the root view, pops back, and always returns true.
     */
    override fun onBackPressed(): Boolean {
        requireContext().let { KeyBoardUtils.hideKeyboardFromView(it, mBinding.rootLayout.rootView) }
        popBackOrFinish()
        return true
    }
}
