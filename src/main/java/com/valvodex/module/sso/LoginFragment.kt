/*
 * Drives the email sign-in screen. It checks region, agreement, email and password, then asks
 * LoginViewModel's accountRequest to log in and reacts to the LiveData results: on success it
 * stores the account, token and login id and goes to home; on failure it shows an inline error, a
 * toast or a dialog chosen by error code. Region data from getAreasModel passes through
 * handleAreasModel, which writes the matching server domains to MMKV and UrlManager. When a
 * "logout_type" argument is present, processLogic first tears down the previous session and may
 * show a notice naming the masked account.
 */
package com.valvodex.module.sso

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.http.bean.AreasModel
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.user.ILoginMode
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.KeyBoardUtils
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.PushHelper
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.module.sso.databinding.FragmentLoginBinding
import com.valvodex.module.sso.viewmodel.LoginViewModel
import com.valvodex.router.annotation.Route
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.wrapper.api.ThingWrapper
import com.xm.xm_mqtt.XmMqttManager
import com.jalvivia.xmapi.XMHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route
class LoginFragment : BaseFragment<FragmentLoginBinding>(
    useSharedViewModel = true
) {

    /**
     * Scoped to this fragment, so login and region results observed below come from this
     * instance's own view model, unlike sharedViewModel.
     */
    val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Calls super first so the default link styling is kept, then only the colour is replaced; the
     * click opens the privacy policy page.
     */
    private fun privacyPolicySpan(textColor: Int) = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = textColor
        }

        override fun onClick(widget: View) {
            this@LoginFragment.jump("fragment_privacy_policy")
        }
    }

    /**
     * Same styling as the privacy span, but the click opens the terms of use page instead.
     */
    private fun termsSpan(textColor: Int) = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = textColor
        }

        override fun onClick(widget: View) {
            this@LoginFragment.jump("fragment_terms_of_use")
        }
    }

    override fun initListener() {

        mBinding.tvRegion.clickWithTrigger {
            jump("fragment_region")
        }
        // Checks run in a fixed order, and each failure stops the handler: saved region, agreement
        // checkbox, empty email, email format, then password length. The network call and loading
        // dialog happen only when all of them pass.
        mBinding.tvLogin.clickWithTrigger {
            KeyBoardUtils.hideKeyboard(activity)
            val region: CountryModel? = RegionUtils.getSavedRegion()
            if (region == null) {
                // The "login" value tells region selection which flow sent the user, matching the
                // "signUp" and "forgotPassword" values used further down.
                val bundle = Bundle().apply { putString("region_select_req_from", "login") }
                jumpWithBundle("fragment_region", bundle)
                return@clickWithTrigger
            }
            if (!mBinding.cbAgreement.isChecked) {
                showToastMessage(getString(R.string.sso_common_116036))
                return@clickWithTrigger
            }
            // The trimmed check rejects whitespace-only input, so "   " shows the same email error
            // as an empty field.
            if (mBinding.etEmail.text?.trim().isNullOrEmpty() ||
                mBinding.etEmail.text.isNullOrEmpty()
            ) {
                mBinding.tvError.text = getString(R.string.sso_common_117065)
                mBinding.tvError.visibility = View.VISIBLE
                mBinding.etEmail.setHighlighted(true)
                return@clickWithTrigger
            }
            val inputAccount = mBinding.etEmail.text.toString()
            // A successful format check clears only the email highlight; tvError stays visible
            // until the password check also passes.
            if (SsoUtils.isValidEmail(inputAccount).not()) {
                mBinding.tvError.text = getString(R.string.sso_common_117065)
                mBinding.tvError.visibility = View.VISIBLE
                mBinding.etEmail.setHighlighted(true)
                return@clickWithTrigger
            } else {
                mBinding.etEmail.setHighlighted(false)
            }
            val passwordLength = mBinding.etPsw.text?.length ?: 0
            // The range is inclusive: 5 characters fails, while 6 and 20 both pass. A missing
            // Editable counts as length 0 and fails.
            if (passwordLength !in 6..20) {
                mBinding.tvError.text = getString(R.string.sso_common_117048)
                mBinding.tvError.visibility = View.VISIBLE
                mBinding.etPsw.setHighlighted(true)
            } else {
                mBinding.etPsw.setHighlighted(false)
                mBinding.tvError.text = ""
                mBinding.tvError.visibility = View.GONE
                val account = mBinding.etEmail.text.toString()
                val psw = mBinding.etPsw.text.toString()
                // region is non-null here because the null case returned above. The result arrives
                // later through loginLiveData, forgetPasswordErrorLiveData or loginErrorLiveData,
                // and each of those observers hides this loading dialog.
                loginViewModel.accountRequest.login(region, account, psw)
                showLoadingDialog2()
            }
        }

        mBinding.etPsw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is enabled only while both fields hold at least one character. Length
                // and format are checked later, at click time.
                mBinding.tvLogin.isEnabled = ((s?.isNotEmpty() == true)
                        && (mBinding.etEmail.text?.isNotEmpty() == true))
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors the password watcher, so editing either field re-evaluates the button
                // from both fields' current text.
                mBinding.tvLogin.isEnabled = ((s?.isNotEmpty() == true)
                        && (mBinding.etPsw.text?.isNotEmpty() == true))
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        mBinding.tvSignUp.clickWithTrigger {
            Log.i(TAG, "initListener: ${RegionUtils.getSavedRegion()}")
            // As with login, a missing region sends the user to region selection, tagged "signUp",
            // instead of the sign-up page.
            if (RegionUtils.getSavedRegion() == null) {
                jumpWithBundle("fragment_region", Bundle().apply { putString("region_select_req_from", "signUp") })
                return@clickWithTrigger
            }
            jump("fragment_signup")
        }
        mBinding.tvForgotPassword.clickWithTrigger {
            // Tagged "forgotPassword" so region selection knows which flow to resume.
            if (RegionUtils.getSavedRegion() == null) {
                jumpWithBundle("fragment_region", Bundle().apply { putString("region_select_req_from", "forgotPassword") })
                return@clickWithTrigger
            }
            jump("fragment_forgot_psw")
        }
    }

    /**
     * Pre-fills the email with the login id saved after a previous successful login. When the
     * "evt" feature is on, the region picker is hidden.
     */
    override fun initView(savedInstanceState: Bundle?) {
        hideLoadingDialog()
        initTips()
        val loginId = MMKVUtils.getString("login_id")
        if (loginId?.isNotEmpty() == true) {
            mBinding.etEmail.setText(loginId)
        }
        if (FeatureManager.isFeatureEnabled("evt")) {
            mBinding.tvRegion.visibility = View.GONE
        }
    }

    // Builds the agreement text with clickable privacy policy and terms links
    private fun initTips() {
        // Runs only while a Context is attached; otherwise the tips text is left untouched.
        context?.let {
            val agree = getString(R.string.login_I_agree)
            val privacyPolicy = getString(R.string.login_privacy_policy)
            val terms = getString(R.string.login_privacy_Terms)
            val linkColor = it.getColor(R.color.color_link)
            it.getColor(R.color.color_tips_text)
            val builder = SpannableStringBuilder("$agree ")
            // Offsets are measured on the builder as it grows. For example, if "$agree " is 8
            // characters and the policy text is 14, the policy span covers 8..22 and the terms
            // span starts at 22.
            val privacyStart = builder.length
            val privacyEnd = privacyPolicy.length + privacyStart
            builder.append(privacyPolicy)
            val termsStart = builder.length
            val termsEnd = terms.length + termsStart
            builder.append(terms)
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end join that span, but not
            // text inserted at its start.
            builder.setSpan(privacyPolicySpan(linkColor), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            builder.setSpan(termsSpan(linkColor), termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            mBinding.tvTips.text = builder
            // LinkMovementMethod is needed for ClickableSpan taps to reach onClick. The
            // transparent highlight stops a coloured box from flashing over a pressed link.
            mBinding.tvTips.movementMethod = LinkMovementMethod.getInstance()
            mBinding.tvTips.highlightColor = it.getColor(android.R.color.transparent)
        }
    }

    override fun processLogic() {
        Log.i(TAG, "processLogic")
        loginViewModel.getAreasModel()
        // A non-null "logout_type" means this screen was opened after a session ended, so the old
        // session is cleared before any new login.
        arguments?.let { bundle ->
            val logoutType = bundle.getString("logout_type")
            Log.i(TAG, "logoutType: $logoutType")
            if (logoutType != null) {
                val accountOld = UserData.getAccountBean()?.accountInfo?.account ?: ""
                // Masking keeps the first two characters of the local part and at most three
                // stars. For "abcdef@d" the local part has 6 characters, giving "ab" + "***" +
                // "@d". A local part of two characters or fewer is shown in full, and an account
                // without '@' is kept unchanged.
                val atIndex = accountOld.indexOf('@')
                var logoutAccount = accountOld
                if (atIndex != -1) {
                    val localPart = accountOld.substring(0, atIndex)
                    val domainPart = accountOld.substring(atIndex + 1)
                    logoutAccount = when {
                        localPart.length > 2 -> {
                            localPart.take(2) + "*".repeat(localPart.length - 2)
                                .take(3) + "@$domainPart"
                        }
                        accountOld.isNotEmpty() -> {
                            accountOld
                        }
                        else -> ""
                    }
                }
                // These steps run on the calling thread before the background clean-up, so the
                // push token, shared data and home tab are reset first.
                PushHelper.deleteToken(requireContext())
                xmShareViewModel.clearData()
                sharedViewModel.homeTabLiveData.postValue(SharedViewModel.Companion.HomeTab.Home)
                // The clean-up is launched in the view model's scope on the IO dispatcher, so its
                // lifetime follows the view model rather than the fragment's lifecycleScope.
                loginViewModel.viewModelScope.launch(Dispatchers.IO) {
                    sharedViewModel.homeDataCenter.clearHomeData()
                    UserData.logout()
                    XmMqttManager.get().releaseMqtt()
                    XMHttp.setToken("")
                    // Both callbacks are empty, so the outcome of the SDK logout has no effect
                    // here.
                    ThingHomeSdk.getUserInstance().logout(object : ILogoutCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(errorCode: String?, errorMsg: String?) {
                        }
                    })
                    // Relies on mmkv being initialised; the !! throws inside this coroutine if it
                    // is null.
                    MMKVUtils.mmkv!!.removeValuesForKeys(
                        arrayOf(
                            "tuya_assistant_switch",
                            "device_timeout_notice",
                            "tuya_speech_skill_binde_status"
                        )
                    )
                }
                // The notice appears only for the "unauthorized" type, and only when an account
                // name could be derived. It cannot be cancelled, only dismissed with OK.
                if (logoutType == "unauthorized" && logoutAccount.isNotEmpty()) {
                    CommonDialog.Builder(requireContext(), lifecycle).setTitle(getString(R.string.logout_notice))
                        .setCancelable(false)
                        .setMessage(getString(R.string.logout_comment, logoutAccount))
                        .setNegativeButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                        .setWidthRatio(0.8f).create()
                        .show()
                }
            }
        }

        // Requests region data once more from a Default-dispatcher coroutine tied to the
        // fragment's lifecycleScope.
        lifecycleScope.launch(Dispatchers.Default) {
            loginViewModel.getAreasModel()
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    /**
     * Fresh and cached region data both go to the same handler, so whichever arrives last decides
     * the stored domains.
     */
    override fun initFragmentLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(loginViewModel.areasModelLiveData, ::handleAreasModel)
        owner.observe(loginViewModel.cacheAreasModelLiveData, ::handleAreasModel)
    }

    /**
     * Does nothing without a saved region. With one, it takes the last area whose shortName
     * matches, then the last server entry whose label equals that area's server, and stores that
     * entry's domains.
     */
    private fun handleAreasModel(areasModel: AreasModel) {
        val savedRegion = RegionUtils.getSavedRegion()
        if (savedRegion != null) {
            areasModel.data.lastOrNull { it.shortName == savedRegion.shortName }?.let {
                areasModel.serverList.lastOrNull { server ->
                    server.label == it.server
                }?.let {
                    // The three MMKV domains are written only when servers is non-null, but
                    // updateServers below is called in either case.
                    if (it.servers != null) {
                        MMKVUtils.putString(
                            "host_domain",
                            it.servers!!.bsServer
                        )
                        MMKVUtils.putString(
                            "auth_domain",
                            it.servers!!.oauthServer
                        )
                        MMKVUtils.putString(
                            "global_domain",
                            it.servers!!.globalServer
                        )
                    }
                    AppLog.log(Log.DEBUG, TAG, "setRegion: ${it.servers?.oauthServer}")
                    UrlManager.updateServers(it.servers, it.value)
                } ?: AppLog.log(
                    Log.ERROR,
                    null,
                    "Region server pair error!!! $savedRegion"
                )
            } ?: AppLog.log(
                Log.ERROR,
                null,
                "Region shortName pair error!!! $savedRegion"
            )
            // Runs whenever a region is saved, even when one of the lookups above failed and only
            // an error was logged.
            UrlManager.refreshHost()
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Handles a successful login: it stores the email login mode, the account bean and its
        // auth token, and records the typed email so initView can pre-fill it next time. It then
        // logs a success analytics event and pops to home.
        owner.observe(loginViewModel.accountRequest.loginLiveData) { it: AccountInfoBean? ->
            hideLoadingDialog()
            UserData.setLoginMode(ILoginMode.AccountMode.EMAIL)
            UserData.setAccountBean(it)
            XMHttp.setToken(it?.auth)
            val account = mBinding.etEmail.text.toString()
            MMKVUtils.putString("login_id", account)
            ThingWrapper.onLogin()
            val region = RegionUtils.getSavedRegion()
            FirebaseAnalyticsHelper.getInstance(requireContext())
                .logEvent(
                    AnalyticsEvent.EVENT_LOGIN,
                    mapOf(
                        "email" to mBinding.etEmail.text.toString(),
                        "login_status" to "success",
                        "msg" to "",
                        "region" to region?.en.toString()
                    )
                )

            jumpPopUpTo("fragment_home", "main_nv")
        }
        // first holds the message and second the error code. Codes 100205, 100206 and 100209 each
        // get a dedicated dialog, and any other code shows first as a toast.
        owner.observe(loginViewModel.accountRequest.forgetPasswordErrorLiveData) { it: Pair<String, String> ->
            hideLoadingDialog()
            when (it.second) {
                "100205" -> {
                    CommonDialog.Builder(requireContext(), lifecycle)
                        .setTitle(getString(R.string.sso_common_114139))
                        .setSubMessageGravity(Gravity.START)
                        .setSubMessage(getString(R.string.sso_common_111003))
                        .setNegativeButton(getString(R.string.login_reset), LoginDialogClickListener(this, 0))
                        .setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setWidthRatio(0.8f).create()
                        .show()
                }
                "100206" -> {
                    CommonDialog.Builder(requireContext(), lifecycle)
                        .setTitle(getString(R.string.max_login_failed_alert))
                        .setNegativeButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                        .setWidthRatio(0.8f).create()
                        .show()
                }
                "100209" -> {
                    CommonDialog.Builder(requireContext(), lifecycle)
                        .setTitle(getString(R.string.account_not_activated))
                        .setSubMessageGravity(Gravity.START)
                        .setSubMessage(getString(R.string.sso_common_105348))
                        .setNegativeButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(getString(R.string.need_help), LoginDialogClickListener(this, 1))
                        .setWidthRatio(0.8f).create()
                        .show()
                }
                else -> {
                    showToastMessage(it.first)
                }
            }
            // A failure event is logged for every code, including those that show a dialog. msg is
            // the Pair's toString, for example "(text, 100206)".
            val region = RegionUtils.getSavedRegion()
            FirebaseAnalyticsHelper.getInstance(requireContext())
                .logEvent(
                    AnalyticsEvent.EVENT_LOGIN,
                    mapOf(
                        "email" to mBinding.etEmail.text.toString(),
                        "login_status" to "fail",
                        "msg" to it.toString(),
                        "region" to region?.en.toString()
                    )
                )
        }

        // Shows the English name of the chosen country on the region label; a null country clears
        // the label.
        owner.observe(sharedViewModel.countryLiveData) { it: CountryModel? ->
            AppLog.log(Log.DEBUG, TAG, "initLiveDataObserver: 监听")
            mBinding.tvRegion.text = it?.en
        }
        // Makes the account the analytics user id and saves the typed email as login id. When the
        // bean's auth is null or empty, the bean is stored again with the token currently held by
        // XMHttp.
        owner.observe(loginViewModel.accountRequest.accountInfoResult) { it: AccountInfoBean? ->
            val helper = FirebaseAnalyticsHelper.getInstance(requireContext())
            it?.accountInfo?.account?.let { account -> helper.setUserId(account) }
            hideLoadingDialog()
            val account = mBinding.etEmail.text.toString()
            MMKVUtils.putString("login_id", account)
            if (it != null && it.auth.isNullOrEmpty()) {
                UserData.setAccountBean(AccountInfoBean(it.accountInfo, XMHttp.getToken()))
            }

            jumpPopUpTo("fragment_home", "main_nv")
        }
        // Login errors are shown inline in tvError, unlike coded errors, which use toasts or
        // dialogs.
        owner.observe(loginViewModel.accountRequest.loginErrorLiveData) { it: String? ->
            hideLoadingDialog()
            mBinding.tvError.text = it
            mBinding.tvError.visibility = View.VISIBLE
        }
        // Other view-model errors are shown only as a toast; the loading dialog is not hidden
        // here.
        owner.observe(loginViewModel.errorLiveData) { it: String ->
            showToastMessage(it)
        }
    }
}
