/*
 * Shows pages in a WebView inside FragmentHelpBinding. It lets page script drive the fragment
 * through a JsInterface subclass, which sends back, close, phone and title calls to the fragment's
 * own methods. Back from the page and back from the toolbar take one path: first through the
 * WebView's history, then popping or finishing the fragment. A load error shows contentLayout over
 * the page. The action button hides it again and reloads the WebView's originalUrl. Every binding
 * access with !! assumes the view binding already exists, so the methods that use it must run only
 * while the view is alive.
 */
package com.valvodex.modular.js

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.modular.databinding.FragmentHelpBinding
import com.valvodex.modular.utils.post
import com.calverex.sdk.log.R
import kotlinx.coroutines.launch

open class HelpWebviewFragment : WebViewFragment<FragmentHelpBinding>() {

    override fun getJsInterface(): JsInterface? {
        // A new bridge object is built on each call, bound to the current binding's WebView.
        return object : JsInterface(this, getBinding<FragmentHelpBinding>()!!.webView) {
            override fun handleBack() {
                onBackEvent()
            }

            override fun handleClose() {
                // Bridge calls arrive off the main thread, so the close runs as a coroutine in
                // lifecycleScope. That coroutine is cancelled if the fragment is destroyed first.
                lifecycleScope.launch {
                    popBackOrFinish()
                }
            }


            override fun callPhone(phone: String) {
                this@HelpWebviewFragment.callPhone(phone)
            }

            override fun applyTitle(title: String?) {
                this@HelpWebviewFragment.setTitle(title)
            }
        }
    }

    override fun loadUrl(url: String?) {
        url?.let {
            // Null and empty URLs are ignored, so the WebView keeps its current page.
            if (!TextUtils.isEmpty(url)) {
                getBinding<FragmentHelpBinding>()!!.webView?.loadUrl(url ?: "")
            }
        }
    }

    override fun showErrorView() {
        getBinding<FragmentHelpBinding>()?.contentLayout?.visibility =
            View.VISIBLE
    }

    override fun getUrl(): String {
         return ""
    }

    override fun initListener() {
        // This is the retry action. It hides the error layer and reloads originalUrl, falling back
        // to an empty string when there is none.
        this@HelpWebviewFragment.getBinding<FragmentHelpBinding>()!!.actionButton.clickWithTimer {
            getBinding<FragmentHelpBinding>()?.contentLayout?.visibility =
                View.GONE
            getBinding<FragmentHelpBinding>()!!.webView.loadUrl(getBinding<FragmentHelpBinding>()!!.webView.originalUrl?:"")
        }
    }

    override fun onBackEvent() :Boolean {
        // The real work is deferred through post. The method returns true at once, so callers
        // treat the back press as consumed whichever branch later runs.
        post {
            if (getBinding<FragmentHelpBinding>()?.webView?.canGoBack() == true) {
                getBinding<FragmentHelpBinding>()!!.webView?.goBack()
                Log.d("ERROR", "webView goBack")
            } else {
                popBackOrFinish()
                Log.d("ERROR", "fragment goBack")
            }
        }
        return true
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHelpBinding {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and
        // does not attach the view to the container.
        return FragmentHelpBinding.inflate(layoutInflater)
    }


    override fun initView(savedInstanceState: Bundle?) {
        initWebView(getBinding<FragmentHelpBinding>()!!.webView)
        // The toolbar's left button uses the same back path as the page's onBack call.
        getBinding<FragmentHelpBinding>()!!.toolBar.setLeftClickListener {
            onBackEvent()
        }
    }

    override fun setTitle(title: String?) {
        // A null or empty title hides the toolbar. Otherwise the toolbar is shown with mTitSize
        // set to -1, the new title and a white background.
        if (title?.isNotEmpty() == true) {
            getBinding<FragmentHelpBinding>()!!.toolBar.visibility = View.VISIBLE
            getBinding<FragmentHelpBinding>()!!.toolBar.mTitSize = -1
            getBinding<FragmentHelpBinding>()!!.toolBar.updateTitle(title)
            getBinding<FragmentHelpBinding>()!!.toolBar.setBackgroundResource(R.color.white)
        } else {
            getBinding<FragmentHelpBinding>()!!.toolBar.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0;
    }
}
