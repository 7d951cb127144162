/*
 * Hosts a cloud backup web page in a web view, with a loading overlay on top and a JavaScript
 * bridge for the page. initData shows the overlay and sets up the web view. The WebViewFragment
 * overrides for the URL, loading, network errors and page callbacks switch the overlay between
 * loading, error and content. The bridge lets the page go back, close, dial a number and ask for
 * the user's devices. Back from the system, the toolbar and the page all goes through onBackEvent.
 */
package com.valvodex.setting.ui.cloudbackup

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.modular.http.bean.CloudBackupDeviceInfo
import com.valvodex.modular.http.bean.CloudBackupDevicesData
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.js.JsInterface
import com.valvodex.modular.js.WebViewFragment
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.post
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentCloudBackupBinding
import kotlinx.coroutines.launch

@Route
class CloudBackupWebFragment : WebViewFragment<FragmentCloudBackupBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCloudBackupBinding {
        return FragmentCloudBackupBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Retry puts the overlay back into loading and reloads the web view's original URL.
        // onPageFinished hides the overlay again if the status is then 0.
        mBinding.loadingView.setRetryClickListener {
            LoadingContainerView.showLoading(mBinding.loadingView)
            mBinding.webView.loadUrl(mBinding.webView.originalUrl ?: "")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The overlay is shown and set to loading before setupWebView, so it covers the web view
        // from the start.
        mBinding.loadingView.isVisible = true
        LoadingContainerView.showLoading(mBinding.loadingView)
        setupWebView(mBinding.webView)
        mBinding.toolbar.setLeftClickListener { onBackEvent() }
    }

    override fun getJsInterface(): JsInterface {
        return object : JsInterface(this, mBinding.webView) {

            override fun handleBack() {
                onBackEvent()
            }


            override fun closeRequest() {
                // lifecycleScope runs on the main thread by default, so navigation happens on the
                // UI thread even when the page calls from another thread. It is skipped once the
                // lifecycle is destroyed.
                lifecycleScope.launch {
                    popBackOrFinish()
                }
            }

            override fun applyTitle(title: String?) {
                // A null title becomes an empty string before reaching this fragment's setTitle
                // override.
                setTitle(title ?: "")
            }

            override fun callPhone(phone: String) {
                dialPhone(phone)
            }

            override fun getCloudBackupDevices(): CloudBackupDevicesData {
                // Devices from every home are merged into one list. Shared devices are left out. A
                // station adds one entry per child, each carrying the station's ip_addr, and any
                // other device adds one entry for itself. Missing fields become empty strings. For
                // example, a station with two cameras plus one standalone device yields three
                // entries.
                val deviceInfos = XmDevRepository.xmDevsByHomeId.values.flatten().toMutableList()
                val list = deviceInfos.flatMap { deviceInfo ->
                    when {
                        deviceInfo.deviceInfo.isDevShare() -> emptyList()
                        deviceInfo.deviceInfo.isStation() -> {
                            val ipAddr = deviceInfo.deviceInfo.device_user?.ip_addr ?: ""
                            deviceInfo.childDevice?.map {
                                CloudBackupDeviceInfo(
                                    sn = it.deviceInfo.child_sn ?: "",
                                    name = it.deviceInfo.child_name ?: "",
                                    icon = it.deviceInfo.child_product_icon ?: "",
                                    model = it.deviceInfo.child_model ?: "",
                                    product = it.deviceInfo.child_product_id ?: "",
                                    ip_addr = ipAddr
                                )
                            }.orEmpty()
                        }

                        else -> listOf(
                            CloudBackupDeviceInfo(
                                sn = deviceInfo.deviceInfo.device_sn ?: "",
                                name = deviceInfo.deviceInfo.device_name ?: "",
                                icon = deviceInfo.deviceInfo.product_icon ?: "",
                                model = deviceInfo.deviceInfo.device_model ?: "",
                                product = deviceInfo.deviceInfo.product_id ?: "",
                                ip_addr = deviceInfo.deviceInfo.device_user?.ip_addr ?: ""
                            )
                        )
                    }
                }
                // The account e-mail and the version name fall back to empty strings when
                // unavailable.
                return CloudBackupDevicesData(
                    devices = list,
                    email = UserData.getAccountBean()?.accountInfo?.account
                        ?: "",
                    appVersion = AppUtils.getVersionName(requireContext()).orEmpty()
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Always consumes the system back press; onBackEvent later decides whether the page or the
        // fragment goes back.
        onBackEvent()
        return true
    }

    // Goes back inside the web page first, otherwise leaves the fragment
    override fun onBackEvent(): Boolean {
        // The canGoBack check and the navigation are deferred through post, so this method returns
        // true before either happens.
        post {
            if (mBinding.webView?.canGoBack() == true) {
                mBinding.webView?.goBack()

                Log.d("ERROR", "webView goBack")
            } else {
                popBackOrFinish()

                Log.d("ERROR", "fragment goBack")
            }
        }
        return true
    }

    override fun getUrl(): String {
        // The page address is the h5Server base, a fixed path and UrlManager's query string.
        return UrlManager.instance.let { urlManager ->
            "${urlManager.h5Server}/doc/doc/pay/home.html${urlManager.buildQueryString()}"
        }
    }

    override fun loadPage(url: String?) {
        // Null or empty URLs are ignored and leave the web view unchanged.
        if (!TextUtils.isEmpty(url)) {
            mBinding.webView?.loadUrl(url ?: "")
        }
    }

    override fun showNetworkError() {
        // The overlay is made visible again in case onPageFinished hid it, then shows the network
        // error text.
        mBinding.loadingView.isVisible = true
        LoadingContainerView.showErrorDefault(
            mBinding.loadingView, getString(R.string.network_error)
        )
    }

    override fun onPageStarted(url: String?) {


    }

    override fun onPageFinished(url: String?) {
        // The overlay is hidden and the content shown only when currentStatus is 0. Any other
        // status leaves the overlay on screen.
        if (mBinding.loadingView.currentStatus == 0) {
            mBinding.loadingView.isVisible = false
            mBinding.loadingView.showContent()
        }
    }

    override fun setTitle(title: String?) {
    }
}
