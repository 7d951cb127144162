/*
 * Shows a page in a WebView, loaded from the websocket_url argument or the service URL. It is
 * titled by the title argument or, if that is missing, by the loaded page. Hardware back and the
 * title bar's left button both go through onBackEvent, which steps through WebView history before
 * leaving the fragment. The page's close request leaves directly. A refresh view is shown on load
 * errors, and tapping it reloads the current page's original URL.
 */
package com.valvodex.setting

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.js.JsInterface
import com.valvodex.modular.js.WebViewFragment
import com.valvodex.modular.utils.post
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentWebDocumentBinding
import kotlinx.coroutines.launch

@Route
class WebDocumentFragment : WebViewFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * This always returns true, so the back press counts as handled even though the real work runs
     * later inside post.
     */
    override fun onBackEvent(): Boolean {
        // Step back through the WebView history first, leave the fragment once it is exhausted
        post {
            var webView = getBinding<FragmentWebDocumentBinding>().webView
            if (webView?.canGoBack() == true) {
                webView = getBinding<FragmentWebDocumentBinding>().webView
                webView?.goBack()
                Log.d("ERROR", "webView goBack")
            } else {
                popBackOrFinish()
                Log.d("ERROR", "fragment goBack")
            }
        }
        return true
    }

    override fun getJsInterface(): JsInterface? {
        // The WebView is force-unwrapped, so this must only run once the binding exists.
        return object : JsInterface(this, getBinding<FragmentWebDocumentBinding>().webView!!) {
            /**
             * handleBack and applyTitle are empty, so the page cannot drive back navigation or the
             * title through this bridge.
             */
            override fun handleBack() {
            }

            override fun applyTitle(title: String?) {
            }

            override fun closeRequest() {
                // lifecycleScope runs on the main thread and is cancelled when the fragment is
                // destroyed, so the pop happens there and not on the caller's thread.
                lifecycleScope.launch {
                    popBackOrFinish()
                }
            }

            override fun callPhone(phone: String) {
                this@WebDocumentFragment.callPhone(phone)
            }
        }
    }

    override fun getInitialUrl(): String {
        // A missing websocket_url argument falls back to UrlManager.getServiceUrl(false).
        return arguments?.getString("websocket_url") ?: UrlManager.getServiceUrl(false)
    }

    override fun loadUrl(url: String?) {
        // Null or empty URLs are skipped, so the empty-string fallback below is never used.
        if (!TextUtils.isEmpty(url)) {
            getBinding<FragmentWebDocumentBinding>().webView?.loadUrl(url ?: "")
        }
    }

    override fun showErrorLayout() {
        getBinding<FragmentWebDocumentBinding>()?.webViewRefresh?.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        val title = arguments?.getString("title")
        // An explicit title argument wins. Only when it is null or empty is the page's own title
        // used after loading.
        if (title.isNullOrEmpty()) {
            setTitle(getBinding<FragmentWebDocumentBinding>().webView.title)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentWebDocumentBinding.inflate(layoutInflater)
    }

    override fun setTitle(title: String?) {
        // A null title is shown as an empty string.
        getBinding<FragmentWebDocumentBinding>().title.updateTitle(title ?: "")
    }

    override fun initListener() {
        getBinding<FragmentWebDocumentBinding>().webViewRefresh.clickWithTimer {
            // This reloads originalUrl, the URL the current page was first requested with, or an
            // empty string if there is none.
            getBinding<FragmentWebDocumentBinding>().webView.loadUrl(
                getBinding<FragmentWebDocumentBinding>().webView.originalUrl ?: ""
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置 WebView
        initWebView(getBinding<FragmentWebDocumentBinding>().webView)

        // The title is set up front from arguments; onPageFinished replaces it only when this
        // argument is missing.
        setTitle(arguments?.getString("title"))

        getBinding<FragmentWebDocumentBinding>().title
            .setLeftClickListener { onBackEvent() }
    }

}
