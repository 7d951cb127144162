package com.valvodex.home.homeui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.valvodex.devices.fragment.base.TypedClickListener
import com.valvodex.home.databinding.FragmentSubServerCenterBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.viewmodel.SharedViewModel.Companion.HomeTab

/**
 * The service centre tab of the home screen: the service pages in a web view, whose back button
 * and the system back go back through them, then to home.
 */
class SubServiceCenterFragment : BaseFragment<FragmentSubServerCenterBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubServerCenterBinding =
        FragmentSubServerCenterBinding.inflate(inflater, container, false)

    override fun initView() {
        mBinding.toolBar.setLeftTvClickListener(TypedClickListener(this, 1))
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.loadUrl(UrlManager.getDocUrl(H5UrlConstant.DocPathType.SERVICE_SEARCH))
    }

    /** Goes back one service page; from the first, back to home's Home tab. */
    fun goBackInWebView() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            sharedViewModel.homeTabLiveData.postValue(HomeTab.Home)
        }
    }

    override fun onBackPressed(): Boolean {
        goBackInWebView()
        return true
    }
}
