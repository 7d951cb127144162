/*
 * Shows a feedback web page inside a WebView and supplies it, through a JavaScript bridge, with a
 * bean describing the user and their devices. On view setup, a coroutine on the IO dispatcher
 * builds that bean. It draws on shared devices, per-home devices, the first home's shared devices
 * and the product catalogue, and stores the bean in a ViewModel. Only then does it switch to the
 * main thread to hide the loading dialog and set up the web view. Lifecycle and hidden-state
 * changes switch the window's soft input mode between resize while visible and pan otherwise. Back
 * presses, the title bar's back button and the bridge's navigation callbacks all end in
 * popBackOrFinish launched on lifecycleScope.
 */
package com.valvodex.setting.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.modular.http.bean.InviteFeedbackH5Bean
import com.valvodex.modular.http.bean.InviteFeedbackH5Device
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.js.JsInterface
import com.valvodex.modular.js.WebViewFragment
import com.valvodex.modular.request.tuya.TuyaHomeRequest
import com.valvodex.modular.user.UserData
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentWebDocumentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route
class InviteFeedbackWebFragment : WebViewFragment<FragmentWebDocumentBinding>() {

    /**
     * tuyaHomeRequest delegates to this lazy, so the request object is first created at its only
     * use, the home-detail fetch inside the initView coroutine.
     */
    private val tuyaHomeRequestLazy = lazy { TuyaHomeRequest() }
    private val tuyaHomeRequest by tuyaHomeRequestLazy

    private val inviteViewModel: InviteFeedbackStateHolder by viewModels()

    /**
     * Scoped to this fragment by viewModels(); h5Bean stays null until the IO coroutine in
     * initView assigns it.
     */
    class InviteFeedbackStateHolder : ViewModel() {
        var h5Bean: InviteFeedbackH5Bean? = null
    }

    /**
     * Consumes every back press by returning true; the actual pop happens later, in the coroutine
     * that handleBackEvent launches.
     */
    override fun onBackPressed(): Boolean {
        handleBackEvent()
        return true
    }

    override fun setTitle(title: String?) {
        mBinding.title.updateTitle(title.orEmpty())
    }

    override fun createJsInterface(): JsInterface? {
        // Navigation callbacks from the page launch on lifecycleScope, so the pop runs in a
        // coroutine tied to this fragment rather than inside the bridge call itself.
        return object : JsInterface(this@InviteFeedbackWebFragment, mBinding.webView) {
            override fun goBack() {
                lifecycleScope.launch {
                    handleBackEvent()
                }
            }

            /**
             * Returns null if the page asks before initView's coroutine has stored the bean.
             */
            override fun getFeedbackBean(): InviteFeedbackH5Bean? {
                return inviteViewModel.h5Bean
            }

            override fun dialPhone(phone: String) {
                callPhone(phone)
            }

            override fun updateTitle(title: String?) {
                setTitle(title)
            }

            override fun closePage() {
                lifecycleScope.launch {
                    popBackOrFinish()
                }
            }
        }
    }

    override fun resolveUrl(): String {
        // The argument takes precedence over the default path. For example, "/doc/a.html" becomes
        // globalUrl + "/doc/a.html" + the query string, while a full URL only gets the query
        // string appended.
        val rawUrl = arguments?.getString("websocket_url")
        val baseUrl = rawUrl
            ?: "${UrlManager.globalServer}/doc/doc/feedback/index.html"

        // Relative paths are resolved against the server host
        return if (baseUrl.startsWith("/")) {
            "${UrlManager.globalUrl}$baseUrl${UrlManager.buildQueryString()}"
        } else {
            "$baseUrl${UrlManager.buildQueryString()}"
        }
    }

    override fun loadUrl2(url: String?) {
        // Null or empty URLs are ignored, so no blank load is issued.
        if (!TextUtils.isEmpty(url)) {
            mBinding.webView?.loadUrl(url.orEmpty())
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun showWebView() {
        mBinding?.webViewRefresh?.visibility = View.VISIBLE
    }

    /**
     * Hides the retry layout once loading ends; the page's own title is used only when no title
     * argument was supplied.
     */
    override fun onPageFinished(url: String?) {
        mBinding?.webViewRefresh?.visibility = View.GONE

        if (arguments?.getString("title").isNullOrEmpty()) {
            setTitle(mBinding.webView.title)
        }
    }

    /**
     * Always returns true, even though the launched pop completes after this returns.
     */
    fun handleBackEvent(): Boolean {
        lifecycleScope.launch {
            popBackOrFinish()
        }
        return true
    }

    /**
     * Applies the same soft input rules as the lifecycle observer in initView to show/hide
     * changes: resize while shown, pan while hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWebDocumentBinding {
        return FragmentWebDocumentBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        // Retry: hide the error layout and reload the page
        mBinding.webViewRefresh.clickWithTrigger {
            mBinding?.webViewRefresh?.visibility = View.GONE
            mBinding.webView.loadUrl(url)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Resize while resumed so the keyboard resizes the window, and pan from stop onward. On
        // destroy, the observer removes itself from the lifecycle it was added to.
        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }

                    Lifecycle.Event.ON_STOP -> {
                        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                        lifecycle.removeObserver(this)
                    }

                    else -> {}
                }
            }

        }
        lifecycle.addObserver(lifecycleObserver)

        // A missing argument yields an empty id rather than null.
        val visitCardId = arguments?.getString("invite_feedback_visit_card_id").orEmpty()
        setTitle(arguments?.getString("title"))

        mBinding.title.visibility = View.GONE

        // The header is hidden above, but its left button is still wired to the same back
        // handling.
        mBinding.title.setLeftClickListener { handleBackEvent() }

        showLoadingDialogDelayed(false)
        // Collect the user's own and shared devices plus the product catalogue for the feedback page
        lifecycleScope.launch(Dispatchers.IO) {
            // Order is fixed: xmShareViewModel devices first, then per-home devices, then the
            // first home's shared devices. For example, 2 + 3 + 1 entries give a list of 6 in that
            // order.
            val onlineDeviceList = mutableListOf<InviteFeedbackH5Device>()
            val sharedDeviceDevices = xmShareViewModel.getDevices().map {
                InviteFeedbackH5Device(
                    it.device_name ?: "",
                    it.device_model ?: ""
                )
            }
            onlineDeviceList.addAll(sharedDeviceDevices)
            // collect suspends until the flow completes, so every home's devices are added before
            // the first-home lookup runs; unsuccessful emissions add nothing.
            TuyaHomeRequest.getHomesDevs(null, sharedViewModel.getHomes())
                .collect {
                    if (it.success) {
                        val data = it.data
                        data?.forEach { homeBean ->
                            onlineDeviceList.add(
                                InviteFeedbackH5Device(
                                    homeBean.name,
                                    sharedViewModel.findCategoryProduct(homeBean.productId)?.model
                                        .orEmpty()
                                )
                            )
                        }
                    }
                }
            // Skipped entirely when there is no first home; a product id not found in the
            // catalogue gives an empty model.
            sharedViewModel.getFirstTuyaHome()?.let {
                val homeDetail = tuyaHomeRequest.getHomeDetailSuspend(it.homeId.toLong())
                val sharedDeviceBeans = homeDetail.data?.sharedDeviceList.orEmpty().map { sharedDeviceBean ->
                    InviteFeedbackH5Device(sharedDeviceBean.name,
                        sharedViewModel.findCategoryProduct(sharedDeviceBean.productId)?.model.orEmpty())
                }
                onlineDeviceList.addAll(sharedDeviceBeans)
            }
            val offlineDeviceList = mutableListOf<InviteFeedbackH5Device>()
            // Catalogue products flattened across categories; a missing catalogue leaves only the
            // entry appended below.
            sharedViewModel.getCategoriesParamBean()?.categoryList.orEmpty().forEach { categoryItemBean ->
                val bean = categoryItemBean.productList.map {
                    InviteFeedbackH5Device(it.name, it.model)
                }
                offlineDeviceList.addAll(bean)
            }
            // Always appended last, with the localized "others" string as both name and model.
            offlineDeviceList.add(InviteFeedbackH5Device(getString(R.string.others), getString(R.string.others)))
            val h5Bean = InviteFeedbackH5Bean(
                visitCardId = visitCardId,
                appVersion = AppUtils.getVersionName(requireContext()).orEmpty(),
                email = UserData.getAccountBean()?.accountInfo?.account.orEmpty(),
                devices = onlineDeviceList,
                others = offlineDeviceList
            )
            inviteViewModel.h5Bean = h5Bean

            // UI work returns to the main thread, and setupWebView runs only after h5Bean has been
            // assigned above.
            withContext(Dispatchers.Main) {
                hideLoadingDialog()
                setupWebView(mBinding.webView)
            }
        }
    }

}
