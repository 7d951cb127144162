/*
 * Hosts a web page in a fragment and connects the page to the native toolbar, back handling and
 * phone calls. The first address comes from the "websocket_url" argument or, failing that, from
 * UrlManager. Back presses first step through the WebView history and close the fragment only when
 * no history is left. One exact https path is not loaded: its URL is fetched through
 * AccountRequest, any reported failure is shown as a toast, and the fragment then closes. Page
 * start shows a loading dialog, and page finish hides it except on that path.
 */
package com.valvodex.setting

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.objectTag
import com.valvodex.modular.http.bean.AlexaBindResultBean
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.js.JsInterface
import com.valvodex.modular.js.WebViewFragment
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.post
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentServerCenterBinding
import com.blankj.utilcode.util.GsonUtils

import kotlinx.coroutines.launch

@Route
class ServiceCenterFragment : WebViewFragment<ViewBinding>() {
    /**
     * Always returns true, so the default back handling never runs; the real choice between
     * WebView history and closing is made inside post.
     */
    override fun onBackEvent(): Boolean {
        post {
            val canGoBack =
                (mBinding as FragmentServerCenterBinding).webView?.canGoBack() == true
            if (canGoBack) {
                (mBinding as FragmentServerCenterBinding).webView?.goBack()
                Log.d("ERROR", "webView goBack")
            } else {
                popBackOrFinish()
                Log.d("ERROR", "fragment goBack")
            }
        }
        return true
    }
    /**
     * Native callbacks exposed to the page; handleBack repeats the onBackEvent rule, so a back
     * request from the page also walks the history before closing.
     */
    override fun getJsInterface(): JsInterface {
        return object : JsInterface(this, (mBinding as FragmentServerCenterBinding).webView) {
            override fun applyTitle(title: String?) {
                setTitle(title)
            }

            override fun callPhone(phone: String) {
                dialPhone(phone)
            }

            override fun closeRequest() {
                // Launched on lifecycleScope, so the close is dropped if the fragment's lifecycle
                // is already destroyed.
                lifecycleScope.launch { popBackOrFinish() }
            }

            override fun handleBack() {
                post {
                    val canGoBack =
                        (mBinding as FragmentServerCenterBinding).webView?.canGoBack() == true
                    if (canGoBack) {
                        (mBinding as FragmentServerCenterBinding).webView?.goBack()
                        Log.d("ERROR", "webView goBack")
                    } else {
                        popBackOrFinish()
                        Log.d("ERROR", "fragment goBack")
                    }
                }
            }
        }
    }
    override fun getInitialUrl(): String {
        val url = arguments?.getString("websocket_url")
        // A missing or empty argument, such as null or "", falls back to
        // UrlManager.getServiceUrl(false).
        return if (url.isNullOrEmpty()) {
            UrlManager.getServiceUrl(false)
        } else {
            url
        }
    }
    override fun loadUrl(url: String?) {
        // Null or empty URLs are skipped, so no blank load is issued.
        if (!TextUtils.isEmpty(url)) {
            (mBinding as FragmentServerCenterBinding).webView?.loadUrl(url.orEmpty())
        }
    }
    override fun showErrorLayout() {
        (mBinding as FragmentServerCenterBinding?)?.contentLayout?.visibility = View.VISIBLE
    }

    override fun onInterceptUrlLoad(uri: Uri?): Boolean {
        var override = false
        // The scheme match is case-sensitive, which is why the upper and lower case forms are
        // listed; a mixed case such as "Http" falls through to the superclass.
        when (uri?.scheme) {
            "HTTP", "HTTPS", "http", "https" -> {
                val path = uri?.path
                // Only an exact path match is intercepted, and the whole URI, query included, is
                // passed to getStringData.
                if (path == "/oauth2/alexa/applink/8roRyOTdFGLe") {
                    override = true
                    launchWithLoading {
                        try {
                            val result = AccountRequest().getStringData(uri.toString())
                            AppLog.log(Log.DEBUG, objectTag, "bind alexa result: $result")
                            // There are two failure levels: a failed request toasts
                            // result.message, while a successful response whose parsed result is
                            // false or whose code is not 0 toasts resultBean.msg.
                            if (result.success) {
                                val resultBean = GsonUtils.fromJson(
                                    result.data as String,
                                    AlexaBindResultBean::class.java
                                )
                                if (!resultBean.result || resultBean.code != 0) {
                                    showToastMessage(resultBean.msg)
                                }
                            } else {
                                showToastMessage(result.message)
                            }
                        } catch (e: Exception) {
                            // Exceptions, including a JSON parse error or a data value that is not
                            // a String, are only logged and show no toast.
                            AppLog.log(Log.ERROR, objectTag, "bind alexa error: ${e.stackTraceToString()}")
                        }
                        // Runs after success, failure or exception, so the fragment closes after
                        // every intercepted request.
                        popBackOrFinish()
                    }
                }
            }

            else -> {}
        }
        // Returning true marks the load as handled here; every other URI gets the superclass
        // decision.
        return if (override) return true else super.onInterceptUrlLoad(uri)
    }

    override fun onPageFinished(url: String?) {
        val uri = url?.let { Uri.parse(it) }
        // On the intercepted path the dialog stays up, while a null url hides it.
        if (uri == null || uri.path != "/oauth2/alexa/applink/8roRyOTdFGLe") {
            hideLoadingDialog()
        }
    }

    override fun onPageStarted(url: String?) {
        showLoadingDialog2(true)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentServerCenterBinding.inflate(layoutInflater)
    }

    override fun setTitle(title: String?) {
        // There are three cases: the common server URL shows the toolbar with an empty title on
        // the app background colour, an empty title hides the toolbar, and any other title is
        // shown on white with mTitSize set to -1.
        if (url == UrlManager.commServer) {
            (mBinding as FragmentServerCenterBinding).toolBar.visibility = View.VISIBLE
            (mBinding as FragmentServerCenterBinding).toolBar.updateTitle("")
            (mBinding as FragmentServerCenterBinding).toolBar.setBackgroundResource(R.color.app_bg_color)
        } else if (title.isNullOrEmpty()) {
            (mBinding as FragmentServerCenterBinding).toolBar.visibility = View.GONE
            (mBinding as FragmentServerCenterBinding).toolBar.updateTitle("")
        } else {
            (mBinding as FragmentServerCenterBinding).toolBar.visibility = View.VISIBLE
            (mBinding as FragmentServerCenterBinding).toolBar.mTitSize = -1
            (mBinding as FragmentServerCenterBinding).toolBar.updateTitle(title)
            (mBinding as FragmentServerCenterBinding).toolBar.setBackgroundResource(R.color.white)
        }
    }
    /**
     * The retry button hides the error layout that showErrorLayout revealed and reloads the
     * WebView's originalUrl, or an empty string if there is none.
     */
    override fun initListener() {
        (mBinding as FragmentServerCenterBinding).actionButton.clickWithTimer {
            (mBinding as FragmentServerCenterBinding?)?.contentLayout?.visibility = View.GONE
            (mBinding as FragmentServerCenterBinding).webView.loadUrl(
                (mBinding as FragmentServerCenterBinding).webView.originalUrl.orEmpty()
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The dialog is shown before the WebView is set up, so it covers the first load until
        // onPageFinished hides it.
        showLoadingDialog2(true)
        initWebView((mBinding as FragmentServerCenterBinding).webView)
        (mBinding as FragmentServerCenterBinding).toolBar.setLeftClickListener {
            popBackOrFinish()
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
