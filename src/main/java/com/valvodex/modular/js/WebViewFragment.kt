package com.valvodex.modular.js

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.entity.LocalMedia
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseFragment

/**
 * A page showing a web document: it sets up the WebView, hands the page its JsInterface, loads
 * the page's url, shows the error view when loading fails, and answers the page's file chooser
 * from the camera, the media picker or the document picker.
 */
abstract class WebViewFragment<V : ViewBinding> : BaseFragment<V>() {

    /**
     * One choice of the file chooser sheet. type: 1 picture (first row takes one, others pick), 2
     * video (the same), 3 takes a picture, 4 records a video, 5 picks any media, 6 picks documents
     * of the accepted types.
     */
    class SheetBean(val text: String, val type: Int, val accept: Array<String>? = null)

    companion object {
        /** The name the page's scripts reach the app under. */
        const val JS_NAME = "JsToNative"
    }

    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var sheetDialog: BottomSheetDialog? = null
    val bottomSheetDialog: BottomSheetDialog? get() = sheetDialog
    var callDialog: BottomSheetDialog? = null
    private var webView: WebView? = null

    @Suppress("UNCHECKED_CAST")
    private val self get() = this as WebViewFragment<ViewBinding>

    // Picked files are compressed or copied to files before the page gets them (selectDocuments).
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            launchWithLoading { selectDocuments(self, listOfNotNull(uri)) }
        }

    val pickFile: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            launchWithLoading { selectDocuments(self, uris) }
        }

    // ---- what a page gives: its binding, its JsInterface, its url ----

    open fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): V? = super.getViewBinding(inflater, parent)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): V? = inflateBinding(inflater, container)

    open fun getJsInterface(): JsInterface? = createJsInterface()

    open fun createJsInterface(): JsInterface? = null

    open fun getUrl(): String = resolveUrl()

    open fun resolveUrl(): String = getInitialUrl()

    open fun getInitialUrl(): String = getPageUrl()

    /** The url the page was opened with. */
    open fun getPageUrl(): String = arguments?.getString("websocket_url").orEmpty()

    @get:JvmName("currentUrl")
    val url: String get() = getUrl()

    // ---- what the page shows ----

    open fun loadUrl(url: String?) = loadUrl2(url)

    open fun loadUrl2(url: String?) = loadPage(url)

    open fun loadPage(url: String?) = loadWebPage(url)

    open fun loadWebPage(url: String?) {
        webView?.loadUrl(url.orEmpty())
    }

    open fun showErrorView() = showErrorLayout()

    open fun showErrorLayout() = showNetworkError()

    open fun showNetworkError() = showLoadError()

    open fun showLoadError() = showWebView()

    open fun showWebView() {}

    open fun onPageStarted(url: String?) {}

    open fun onPageFinished(url: String?) {}

    open fun setTitle(title: String?) {}

    /** True when the page handles a url itself instead of the WebView loading it. */
    open fun onInterceptUrlLoad(uri: Uri?): Boolean = false

    open fun initListeners() {}

    override fun initListener() {
        initListeners()
    }

    /**
     * Goes back in the page's history, else leaves the page.
     */
    open fun onBackEvent(): Boolean {
        if (webView?.canGoBack() == true) webView?.goBack() else popBackOrFinish()
        return true
    }

    fun setupWebView(webView: WebView) = initWebView(webView)

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initWebView(webView: WebView) {
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                onInterceptUrlLoad(request?.url)

            override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                this@WebViewFragment.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                this@WebViewFragment.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame == true) showErrorView()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                setTitle(title)
            }

            override fun onShowFileChooser(
                view: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?
            ): Boolean {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                showFileChooser(params?.acceptTypes?.filter { it.isNotEmpty() }?.toTypedArray() ?: arrayOf())
                return true
            }
        }
        getJsInterface()?.let { webView.addJavascriptInterface(it, JS_NAME) }
        // A screen whose getUrl() gives no address names its page through getPageUrl().
        loadUrl(getUrl().ifEmpty { getPageUrl() })
    }

    // ---- the page's file chooser ----

    /**
     * Offers what the accepted types allow: pictures, videos, or documents.
     */
    private fun showFileChooser(accept: Array<String>) {
        val images = accept.isEmpty() || accept.any { it.startsWith("image") }
        val videos = accept.isEmpty() || accept.any { it.startsWith("video") }
        val items = arrayListOf<SheetBean>()
        if (images) items += listOf(SheetBean(getString(R.string.take_photo_baseui), 1), SheetBean(getString(R.string.choose_picture_baseui), 1))
        if (videos) items += listOf(SheetBean(getString(R.string.record_video_baseui), 2), SheetBean(getString(R.string.choose_video_baseui), 2))
        if (!images && !videos) items += SheetBean(getString(R.string.choose_file_baseui), 6, accept)
        sheetDialog = showSheet(items, FileChooserSetupAction(self)).apply {
            setOnCancelListener { onSelectResult(emptyList()) }
        }
    }

    private fun showSheet(items: List<Any>, setup: (com.drake.brv.BindingAdapter, RecyclerView) -> Unit): BottomSheetDialog {
        val list = RecyclerView(requireContext())
        list.linear().setup(setup)
        list.models = items
        return BottomSheetDialog(requireContext()).apply {
            setContentView(list)
            show()
        }
    }

    /**
     * Opens the camera for a picture (1) or a video (2); what it saves goes to the page.
     */
    fun startCameraAction(mediaType: Int) {
        val onGranted = StartCameraActionCallback(self, mediaType)
        requestCameraPermission(getString(R.string.camera_permission_title), getString(R.string.camera_permission_desc)) { onGranted(true) }
    }

    /** Hands what the camera gave to the page. */
    fun finishFileChooser(result: ArrayList<LocalMedia>) {
        onSelectResult(result.mapNotNull { media -> media.path?.let { Uri.parse(it) } })
    }

    /**
     * Hands the chosen files to the page; nothing chosen answers it with an empty list.
     */
    fun onSelectResult(uris: List<Uri>) {
        filePathCallback?.onReceiveValue(uris.toTypedArray())
        filePathCallback = null
    }

    // ---- the page's phone numbers ----

    /**
     * Shows the number in a sheet; choosing it opens the dialer.
     */
    fun callPhone(phone: String) {
        callDialog = showSheet(listOf(phone, getString(R.string.cancel)), CallSheetSetupAction(self, phone))
    }

    fun dialPhone(phone: String) = callPhone(phone)

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
