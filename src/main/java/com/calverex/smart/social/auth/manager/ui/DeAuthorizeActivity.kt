/*
 * Shows one authorized platform, read from the launching intent, and lets the user revoke that
 * authorization. The Parcelable under "authority_bean" is stored in authorityBean, and
 * initViewBinding fills the icon, name, authorization date and content texts from it.
 * customizeView can then override these from a CustomizePageService. Tapping the button sends the
 * client type to the ViewModel. subscribeUi reacts to authStatus with a toast or a confirm dialog,
 * and a true deAuthorizeStatus sets RESULT_OK and leaves. The binding must exist before the intent
 * is read, and onNewIntent rebinds the page the same way.
 */
package com.calverex.smart.social.auth.manager.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.calverex.smart.aac.clean.extension.failure
import com.calverex.smart.aac.clean.extension.observe
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.social.auth.manager.Injector
import com.calverex.smart.social.auth.manager.api.CustomizePageService
import com.calverex.smart.social.auth.manager.api.ServiceType
import com.calverex.smart.social.auth.manager.ui.databinding.SocialAuthManagerActivityDeAuthorizeBinding
import com.calverex.smart.social.auth.manager.vm.AuthManagerViewModel
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils
import com.calverex.smart.social.auth.manager.ui.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeAuthorizeActivity : BaseActivity() {

    /**
     * The ViewModel is created lazily through the factory from Injector, so its first use in
     * subscribeUi happens after onCreate has started.
     */
    private val authManagerViewModel: AuthManagerViewModel by viewModels(
        factoryProducer = { Injector.provideAuthManagerViewModelFactory(this) }
    )

    private lateinit var binding: SocialAuthManagerActivityDeAuthorizeBinding
    /**
     * Stays null until dealIntent runs and is replaced on every new intent; every read tolerates
     * null and falls back to empty text or skips the action.
     */
    private var authorityBean: AuthPlatFormsBean? = null

    /**
     * Detail views added by addDetailTextView for the current bind.
     */
    private val addedDetailViews = mutableListOf<TextView>()

    companion object {
        private const val TAG = "DeAuthorizeActivity"
        // Client type values that get the single Google content text instead of the two-item
        // content.
        private val GOOGLE_CLIENT_TYPE = setOf("g", "d")

        // Codes compared against authStatus in subscribeUi; any other value is only logged.
        private const val UNAUTHORIZED = 0
        private const val AUTHORIZED = 1
    }

    /**
     * resolve data from intent
     */
    private fun dealIntent(intent: Intent) {
        // A missing extra leaves the bean null, so the page shows empty name and date and the
        // de-authorize click does nothing.
        authorityBean = intent.getParcelableExtra("authority_bean")
        // Uses the lateinit field, so onCreate must assign binding before calling dealIntent.
        initViewBinding(binding)
    }

    /**
     * init ToolBar
     */
    private fun initToolBar() {
        initToolbar()
        hideTitleBarLine()
        setDisplayHomeAsUpEnabled { back(it.id) }
        title = getString(R.string.account_security)
    }

    /**
     * init UI with [binding]
     */
    private fun initViewBinding(binding: SocialAuthManagerActivityDeAuthorizeBinding) {
        with(binding) {
            authorityBean?.icon?.let {
                thingSocialAuthPlatformIc.setImageURI(it)
            }

            val platformName = authorityBean?.platformName.orEmpty()
            with(thingSocialAuthPlatformName) {
                text = platformName
            }

            val authorizedTime = authorityBean?.time
            L.d(TAG, "authorizedTime: $authorizedTime, toLong: ${authorizedTime?.toLong()}")
            // With no time, the timestamp view keeps its layout text; a formatting exception is
            // logged and also leaves it unchanged.
            authorizedTime?.let {
                try {
                    thingSocialAuthAuthorizationTs.text = getString(
                        R.string.thing_social_auth_authorization_ts,
                        SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(Date(authorizedTime))
                    )
                } catch (e: Exception) {
                    L.e(TAG, e.message + '-' + authorityBean?.time, e)
                }
            }

            // A null client type is not in the set, so it takes the two-item branch.
            if (GOOGLE_CLIENT_TYPE.contains(authorityBean?.clientType)) {
                thingSocialAuthAuthorizationContentOne.text =
                    getString(R.string.thing_social_auth_authorize_content_google)
                thingSocialAuthAuthorizationContentTwo.isVisible = false
            } else {
                thingSocialAuthAuthorizationContentOne.text =
                    getString(R.string.thing_social_auth_authorize_content_item_one)
                thingSocialAuthAuthorizationContentTwo.text =
                    getString(R.string.thing_social_auth_authorize_content_item_two)
                // Visibility is set explicitly in both branches because a rebind from onNewIntent
                // may follow an earlier bind that hid this view.
                thingSocialAuthAuthorizationContentTwo.isVisible = true
            }

            thingSocialAuthDeAuthorize.text =
                getString(R.string.thing_social_auth_de_authorize_platform, platformName)

            thingSocialAuthDeAuthorize.setOnClickListener {
                val clientType = authorityBean?.clientType
                L.d(TAG, "thingSocialAuthDeAuthorize clicked, clientType: $clientType")
                // Without a client type no request is sent; the answer arrives through authStatus,
                // which subscribeUi observes.
                clientType?.let {
                    authManagerViewModel.doDeAuthorizeOnClicked(it)
                }
            }

            // support customization require
            customizeView(serviceType = ServiceType.AMAZON_ALEXA)
        }
    }

    /**
     * Applies the page customizations of a registered [CustomizePageService], if there is one.
     * @param serviceType ServiceType
     */
    private fun customizeView(serviceType: ServiceType) {
        L.i(TAG, "customizeView")
        // A null result means no customization is registered, and the default texts stay.
        val service = MicroContext.findServiceByInterface<CustomizePageService>(CustomizePageService::class.java.name)
        if (service != null) {
            L.i(TAG, "--------- service != null")
            val authorizationUnbindIcon = service.authorizationUnbindIcon(serviceType)
            val authorizationUnbindTitle = service.authorizationUnbindTitle(serviceType)
            val authorizationUnbindTipsTitle = service.authorizationUnbindTipsTitle(serviceType)
            val authorizationUnbindTipsDetails = service.authorizationUnbindTipsDetails(serviceType)
            // Zero means no icon override, since 0 is never a valid Android resource id.
            if (authorizationUnbindIcon != 0) {
                binding.thingSocialAuthPlatformIc.setActualImageResource(authorizationUnbindIcon)
            }

            // Null or empty strings and lists leave the matching default in place.
            if (authorizationUnbindTitle?.isNotEmpty() == true) {
                binding.thingSocialAuthPlatformName.text = authorizationUnbindTitle
            }

            if (authorizationUnbindTipsTitle?.isNotEmpty() == true) {
                binding.thingSocialAuthAuthorizationContentLabel.text = authorizationUnbindTipsTitle
            }

            if (authorizationUnbindTipsDetails?.isNotEmpty() == true) {
                addDetailTextView(authorizationUnbindTipsDetails)
            }
        } else {
            L.i(TAG, "--------- service == null")
        }
    }

    /**
     * Maps the detail lines onto the layout: item 0 replaces content one and hides content two,
     * item 1 shows content two, and items from index 2 become new TextViews chained downward. For
     * example, four items fill both fixed views and add two views, the first below content two and
     * the second below the first.
     */
    private fun addDetailTextView(authorizationUnbindTipsDetails: List<String>) {
        // Views added by an earlier bind are removed first, so rebinding through onNewIntent does
        // not stack duplicate lines.
        addedDetailViews.forEach { binding.constraintLayout.removeView(it) }
        addedDetailViews.clear()
        // id of the view the next added detail line is placed below
        var lastViewId = R.id.thing_social_auth_authorization_content_two
        authorizationUnbindTipsDetails.forEachIndexed { index, s ->
            when (index) {
                0 -> {
                    binding.thingSocialAuthAuthorizationContentOne.text = s
                    binding.thingSocialAuthAuthorizationContentTwo.isVisible = false
                }
                1 -> {
                    binding.thingSocialAuthAuthorizationContentTwo.isVisible = true
                    binding.thingSocialAuthAuthorizationContentTwo.text = s
                }
                else -> {
                    val detailTextView = createTextView(s)
                    binding.constraintLayout.addView(detailTextView)
                    addedDetailViews.add(detailTextView)
                    // The set is cloned from the live layout each time, so constraints of views
                    // added in earlier iterations are kept when it is applied.
                    val set = ConstraintSet()
                    set.clone(binding.constraintLayout)
                    // Start and end are both tied to the label because the view's width is
                    // MATCH_CONSTRAINT and needs both horizontal constraints to get a width.
                    set.connect(
                        detailTextView.id,
                        ConstraintSet.START,
                        R.id.thing_social_auth_authorization_content_label,
                        ConstraintSet.START
                    )
                    // setting end of view
                    set.connect(
                        detailTextView.id,
                        ConstraintSet.END,
                        R.id.thing_social_auth_authorization_content_label,
                        ConstraintSet.END
                    )
                    // setting top of view
                    set.connect(
                        detailTextView.id,
                        ConstraintSet.TOP,
                        lastViewId,
                        ConstraintSet.BOTTOM
                    )
                    set.applyTo(binding.constraintLayout)
                    // The next extra line is placed below this one, which keeps the lines in list
                    // order.
                    lastViewId = detailTextView.id
                }
            }
        }
    }

    private fun createTextView(text:String): TextView {
        return TextView(this).apply {
            // A generated id is required because ConstraintSet connects views only by id, and it
            // does not clash with existing ids.
            id = View.generateViewId()
            this.text = text
            setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.thing_theme_color_b2_n3
                )
            )
            textSize = 14f
            gravity = Gravity.START

            // The dot drawable on the start side, with 8dp spacing, makes each line look like a
            // bullet item.
            setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.thing_social_auth_item_dot_shape, 0, 0, 0
            )
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.thing_mg_8)
            setPadding(0, resources.getDimensionPixelSize(R.dimen.thing_mg_8), 0, 0)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * subscribeUi from [authManagerViewModel]
     */
    private fun subscribeUi() {
        observe(authManagerViewModel.dataLoading) { loading ->
            L.i(TAG, "loading: $loading")
            // A null value matches neither branch and leaves the loading state unchanged; the
            // finishing and destroyed checks keep the loading UI away from a closing activity.
            if (loading == true) {
                if (!isFinishing && !isDestroyed) {
                    showLoading()
                }
            } else if (loading == false) {
                if (!isFinishing && !isDestroyed) {
                    hideLoading()
                }
            }
        }

        observe(authManagerViewModel.authStatus) { authStatusResult ->
            L.i(TAG, "authStatusResult: $authStatusResult")
            when (authStatusResult) {
                // can't unbind
                UNAUTHORIZED -> {
                    // Code 0 only shows a toast saying that repeated de-authorization is not
                    // allowed; no dialog opens.
                    ToastUtil.showToast(this, R.string.thing_social_auth_repeated_deauthorization_not_allowed)
                }
                // can unbind, show dialog
                AUTHORIZED -> {
                    val context = this
                    // Inflated with a null parent because the dialog utility attaches the content
                    // view itself.
                    val dialogContentView = LayoutInflater.from(context)
                        .inflate(R.layout.social_auth_manager_dialog_de_authorize_content, null)
                    val tvContentTip: TextView = dialogContentView.findViewById(R.id.tv_dialog_tip)
                    val platform = authorityBean?.platformName.orEmpty()
                    val dialogContent = getString(R.string.thing_social_auth_de_authorize_content, platform)
                    tvContentTip.text = dialogContent

                    val title = getString(R.string.thing_social_auth_de_authorize_title, platform)
                    val confirmBtnStr = getString(R.string.thing_social_auth_de_authorize_confirm)
                    val cancelBtnStr = getString(R.string.thing_cancel)
                    val confirmBtnColor =
                        ContextCompat.getColor(context, R.color.thing_theme_color_b4_n1)
                    val cancelBtnColor =
                        ContextCompat.getColor(context, R.color.thing_theme_color_b4_n3)
                    FamilyDialogUtils.showCustomDialog(context, title,
                        "", false, confirmBtnStr, cancelBtnStr,
                        confirmBtnColor, cancelBtnColor, true, false, true, true,
                        dialogContentView, object : BooleanConfirmAndCancelListener {
                            override fun onConfirm(o: Any?): Boolean {
                                val clientType = authorityBean?.clientType
                                L.d(TAG, "dialog unAuthorize confirmed, clientType: $clientType")
                                // The second, confirmed request sends the same client type as the
                                // click did; its result arrives through deAuthorizeStatus.
                                clientType?.let { authManagerViewModel.doDeAuthorizeOnConfirmed(it) }
                                return true
                            }

                            override fun onCancel(o: Any?): Boolean {
                                return true
                            }
                        })
                }
                else -> {
                    L.e(TAG, "unknown auth status result.")
                }
            }
        }

        observe(authManagerViewModel.deAuthorizeStatus) { deAuthResult ->
            L.i(TAG, "deAuthResult: $deAuthResult")
            // False or null leaves the user on the page, with only a log line.
            if (deAuthResult == true) {
                L.d(TAG, "Unauthorize success.")
                ToastUtil.showToast(this@DeAuthorizeActivity, R.string.thing_social_auth_de_authorize_success)
                // Calls ActivityUtils.back directly rather than back(), which would overwrite this
                // result with RESULT_CANCELED.
                setResult(Activity.RESULT_OK)
                ActivityUtils.back(this@DeAuthorizeActivity)
            } else {
                L.e(TAG, "Remote return an empty result, pls check it!!!")
            }
        }

        // Failures are passed to the shared failure handler with an empty callback, so this page
        // adds no handling of its own.
        failure(authManagerViewModel.failure) { }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Routes the system back action through back with id -1, so the cancel result is set as it
        // is for the toolbar arrow.
        back(-1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SocialAuthManagerActivityDeAuthorizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding is stored before initToolBar, subscribeUi and dealIntent run, because they
        // read the lateinit field.
        this.binding = binding
        initToolBar()
        // Observers are registered before the intent is processed, so results from the first
        // interaction are already observed.
        subscribeUi()
        dealIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        L.i(TAG, "onNewIntent")
        // Reuses the same bind path, replacing the bean, texts and any extra detail lines.
        dealIntent(intent)
    }

    override fun getPageName(): String {
        // The page name reported to the base activity is the log tag.
        return TAG
    }

    override fun back(id: Int) {
        L.d(TAG, "back, id: $id")
        // Every exit through this method reports RESULT_CANCELED, whichever view id started it.
        setResult(Activity.RESULT_CANCELED)
        ActivityUtils.back(this)
    }
}
