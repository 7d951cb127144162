/*
 * Shows a web document whose path arrives in the websocket_url argument and is built into a full
 * URL by UrlManager, falling back to about:blank when the argument or the built URL is null.
 * initView shows the loading container before the web view starts. onPageFinished then swaps to
 * content, and showLoadError swaps to the default network error. Back walks the web history first
 * and leaves the screen only when there is none.
 */
package com.valvodex.home

import com.valvodex.modular.widget.LoadingContainerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvodex.home.databinding.FragmentCommonWebBinding
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.js.JsInterface
import com.valvodex.modular.js.WebViewFragment
import com.valvodex.router.annotation.Route

@Route
class CommonWebDocumentFragment : WebViewFragment<FragmentCommonWebBinding>() {
    override fun getJsInterface(): JsInterface? {
        return null
    }

    override fun onBackPressed(): Boolean {
        // 如果webview可以回退，则回退webview
        if (binding.webView?.canGoBack() == true) {
            binding.webView?.goBack()
        } else {
            popBackOrFinish()
        }
        return true
    }
    override fun getUrl(): String {
        val urlPath = arguments?.getString("websocket_url")
        return if (urlPath != null) {
            UrlManager.buildUrl(urlPath, null) ?: "about:blank"
        } else {
            "about:blank"
        }
    }
    override fun loadWebPage(url: String?) {
        // Null or empty URLs load nothing.
        if (!url.isNullOrEmpty()){
            binding.webView?.loadUrl(url ?: "")
        }
    }
    override fun onPageStarted(url: String?) {
    }
    override fun onPageFinished(url: String?) {
        // Content is shown only when the container's status is 0, and any other status is left
        // unchanged.
        if (binding.loading.currentStatus == 0){
            binding.loading.showContent()
        }
    }
    /**
     * A null title clears the title text.
     */
    override fun setTitle(titleResId: String?) {
        binding.title.updateTitle(titleResId ?: "")
    }
    override fun showLoadError() {
        LoadingContainerView.showErrorDefault(binding.loading, getString(com.calverex.sdk.log.R.string.network_error))
    }
    override fun initView(bundle: Bundle?) {
        LoadingContainerView.showLoading(binding.loading)
        initWebView(binding.webView)
    }
    override fun registerListeners() {
        // The integer tells the shared listener which control was clicked: 0 for retry and 1 for
        // the title's left button.
        binding.loading.setRetryClickListener(
            WebViewClickListener(this, 0)
        )
        binding.title.setLeftClickListener(
            WebViewClickListener(this, 1)
        )
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommonWebBinding {
        return FragmentCommonWebBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
