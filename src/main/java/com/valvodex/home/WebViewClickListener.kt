/*
 * Handles clicks for the web document fragment. Action 0 shows the loading view and reloads the
 * web view's original URL; any other action runs the fragment's back handling.
 */
package com.valvodex.home

import com.valvodex.modular.widget.LoadingContainerView
import android.view.View

class WebViewClickListener(
    private val fragment: CommonWebDocumentFragment,
    private val action: Int
) : View.OnClickListener {
    
    companion object {
        private const val DEFAULT_MODE = 0
    }
    
    override fun onClick(v: View) {
        when (action) {
            DEFAULT_MODE -> {
                // 显示加载并重新加载当前页面
                with(fragment) {
                    LoadingContainerView.showLoading(mBinding.loading)
                    // orEmpty passes an empty string when originalUrl is null.
                    mBinding.webView.loadUrl(mBinding.webView.originalUrl.orEmpty())
                }
            }
            
            else -> {
                // 返回
                with(fragment) { onBackPressed() }
            }
        }
    }
}
