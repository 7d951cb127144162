package com.valvodex.modular.base

import android.util.Log
import java.lang.ref.WeakReference
import com.valvodex.baseuslibrary.utils.DateUtil
import java.util.Locale
import android.Manifest
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.XXPermissions
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.R
import com.valvodex.modular.http.bean.ResultBuilder
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.CustomToast
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.TuyaShareViewModel
import com.valvodex.modular.viewmodel.XmShareViewModel
import com.valvodex.modular.widget.AVLoadingDialog
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.core.navigation.NavHostFragment
import com.jalvivia.xmapi.XMHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * The base of every screen: makes the binding, runs the init hooks in order, shares the
 * activity's view models, and gives loading dialogs, toasts, permissions and going back.
 */
abstract class BaseFragment<V : ViewBinding>(
    // Input screens: the soft keyboard is closed before the page is left.
    val shouldInterceptBack: Boolean = false,
    val statusBarColor: Int = R.color.white,
    val isLightStatusBar: Boolean = true,
    val contentBackgroundColor: Int? = null,
    // The activity's shared view models are always taken; pages say so with this.
    val useSharedViewModel: Boolean = true
) : Fragment() {

    constructor(isNeedTransformTop: Boolean, bgColor: Int, isLightMode: Boolean) :
        this(isNeedTransformTop, bgColor, isLightMode, null)

    constructor(statusBgColor: Int) : this(statusBarColor = statusBgColor)

    companion object {
        fun showToastMessage(message: String?) = CustomToast.showToastText(message)

        fun showToastResId(@StringRes resId: Int) = CustomToast.showToastResource(resId)

        private var currentFragmentRef: WeakReference<BaseFragment<*>>? = null

        // The page that last showed the loading dialog.
        private var loadingOwnerRef: WeakReference<BaseFragment<*>>? = null

        /**
         * The screen resumed last, while it is still alive.
         */
        val currentFragment: BaseFragment<*>?
            get() = currentFragmentRef?.get()
    }

    /** A result handed back to the screen that asked for it: its request, data and code. */
    @Parcelize
    data class ResultData(val requestId: Int, val resultData: Bundle?, val resultCode: Int) : Parcelable

    /**
     * A picked media item: its source, the state of its processing (1 done, 2 failed) and the
     * processed copy.
     */
    data class PickResult(
        val srcUri: Uri,
        val status: Int,
        val processedUri: Uri? = null,
        val file: File? = null
    ) {
        constructor(srcUri: Uri, processedUri: Uri?) : this(srcUri, 1, processedUri)
    }

    lateinit var mBinding: V
    val binding: V @JvmName("bindingValue") get() = mBinding

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> getBinding(): T = mBinding as T

    @get:JvmName("sharedViewModelLazy")
    val sharedViewModel: SharedViewModel by activityViewModels()

    @get:JvmName("xmShareViewModelLazy")
    val xmShareViewModel: XmShareViewModel by activityViewModels()

    @get:JvmName("tuyaShareViewModelLazy")
    val tuyaShareViewModel: TuyaShareViewModel by activityViewModels()

    fun getTuyaShareViewModel(): TuyaShareViewModel = tuyaShareViewModel

    fun getSharedViewModel(): SharedViewModel = sharedViewModel

    fun getAppViewModel(): SharedViewModel = sharedViewModel

    @get:JvmName("appViewModelValue")
    val appViewModel: SharedViewModel get() = sharedViewModel

    fun getXmShareViewModel(): XmShareViewModel = xmShareViewModel

    private var ownLoadingDialog: AVLoadingDialog? = null
    private var delayedLoadingJob: Job? = null

    // ---- the binding: subclasses override one of these ----

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): V? = createViewBinding(inflater, container)

    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): V? = getViewBinding(inflater, container)

    open fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): V? = getBinding(inflater, container)

    open fun getBinding(inflater: LayoutInflater, container: ViewGroup?): V? =
        throw IllegalStateException("${javaClass.simpleName} makes no binding")

    // ---- init hooks, called in this order once the view exists ----

    open fun initViewModel() {}
    open fun initView() {}
    open fun initView(arguments: Bundle?) {}
    open fun initData() {}
    open fun initData(bundle: Bundle?) {}
    open fun initListener() {}
    open fun registerListeners() {}
    open fun initDataObservers(owner: LifecycleOwner) {}
    // Run once a view, on its first resume.
    open fun onLazyLoad() {}
    open fun lazyLoad() {}
    // Run on every resume.
    open fun onPageResume() {}
    open fun initViewObservers(owner: LifecycleOwner) {}
    open fun initViewModelObservers(owner: LifecycleOwner) {}
    open fun initViewModelObserver(owner: LifecycleOwner) {}
    open fun initViewLiveDataObserver(owner: LifecycleOwner) {}
    open fun initFragmentLiveDataObserver(owner: LifecycleOwner) {}
    open fun initLiveDataObserver(owner: LifecycleOwner) {}
    open fun initObserver(owner: LifecycleOwner) {}
    open fun processLogic() {}
    open fun loadData() {}
    open fun onViewReady() {}
    open fun onInitialize() {}
    open fun initObservers(owner: LifecycleOwner) {}
    open fun initStateObservers(owner: LifecycleOwner) {}
    /** A page's retry after a failed load; nothing in the base offers one. */
    open fun onRetry() {}

    open fun onSharedEvent(event: SharedViewModel.IEvent?) {}
    open fun onDataRefresh(type: SharedViewModel.RefreshType) {}
    open fun onLoadingShowing() {}
    open fun onLoadingDismissed() {}

    /**
     * MainActivity hands the back key here: by default the page goes back (pops, or finishes the
     * activity on the last screen). True when the press was handled.
     */
    open fun onBackPressed(): Boolean {
        popBackOrFinish()
        return true
    }

    /**
     * Shared events and refreshes are observed for the fragment's own lifecycle, not its view's, so one
     * posted while the fragment waits in the back stack (a result for the screen below) reaches it on return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val self = this as BaseFragment<ViewBinding>
        observe(sharedViewModel.eventLiveData, SharedEventObserver(self))
        observe(sharedViewModel.refreshTypeLiveData) { type -> type?.let(DataRefreshObserver(self)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = createBinding(inflater, container)!!
        contentBackgroundColor?.let { mBinding.root.setBackgroundColor(ContextCompat.getColor(inflater.context, it)) }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val self = this as BaseFragment<ViewBinding>
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) popBackOrFinish()
            }
        })
        val owner = viewLifecycleOwner
        owner.observe(sharedViewModel.jumpClassLiveData, JumpClassCloseObserver(self))
        initViewModel()
        initView(savedInstanceState)
        initView()
        initData(arguments)
        initData()
        initListener()
        registerListeners()
        initDataObservers(owner)
        initViewObservers(owner)
        initViewModelObservers(owner)
        initViewModelObserver(owner)
        initViewLiveDataObserver(owner)
        initFragmentLiveDataObserver(owner)
        initLiveDataObserver(owner)
        initObserver(owner)
        initObservers(owner)
        initStateObservers(owner)
        processLogic()
        loadData()
        onViewReady()
        lifecycleScope.launch { OnCreateViewInit(self).run() }
    }

    private var lazyLoaded = false

    override fun onResume() {
        super.onResume()
        currentFragmentRef = WeakReference(this)
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
            lazyLoad()
        }
        onPageResume()
    }

    /**
     * Colours the status bar (a colour resource, 0 for transparent) and sets dark icons when
     * isLightStatusBar is true; null keeps the icons as they are.
     */
    fun applyStatusBarStyle(color: Int = statusBarColor, isLightStatusBar: Boolean? = this.isLightStatusBar) {
        val window = activity?.window ?: return
        @Suppress("DEPRECATION")
        window.statusBarColor = if (color == 0) Color.TRANSPARENT else ContextCompat.getColor(requireContext(), color)
        isLightStatusBar?.let { WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = it }
    }

    fun applyStatusBarStyle(isLightStatusBar: Boolean) = applyStatusBarStyle(statusBarColor, isLightStatusBar)

    val is24HourFormat: Boolean get() = DateFormat.is24HourFormat(requireContext())

    /**
     * Date and time of a millisecond instant, in the phone's 12- or 24-hour style.
     */
    fun formatFullDateTime(time: Long, locale: Locale = Locale.getDefault()): String =
        DateUtil.formatDateWithPattern(time, if (is24HourFormat) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd hh:mm:ss a", locale)

    /**
     * Ends the session: the account, token and home data are cleared and login becomes the only page,
     * handed the reason as logout_type so that it signs out of the device cloud and MQTT as well.
     */
    fun logout2(reason: String) {
        AppLog.log(Log.DEBUG, "BaseFragment", "logout: $reason")
        lifecycleScope.launch(Dispatchers.IO) {
            sharedViewModel.homeDataCenter.clearHomeData()
            UserData.logout()
            XMHttp.setToken("")
        }
        // The whole back stack (the root graph) goes: back on the sign-in screen leaves the app.
        val root = resources.getResourceEntryName(NavHostFragment.findNavController(this).graph.id)
        jumpPopUpToWithBundle("fragment_login", root, Bundle().apply { putString("logout_type", reason) })
    }

    // ---- going back ----

    fun popBackStack(): Boolean = NavHostFragment.findNavController(this).popBackStack()

    /**
     * Pops this page off the navigation back stack; the activity finishes when nothing is left.
     */
    fun popBackOrFinish() {
        if (shouldInterceptBack) hideSoftInput()
        val popped = try {
            NavHostFragment.findNavController(this).popBackStack()
        } catch (e: IllegalStateException) {
            false
        }
        if (!popped) activity?.finish()
    }

    fun onClickFastBack() = popBackOrFinish()

    /**
     * Closes this page, as an activity of its own finishes: every page lives in MainActivity's navigation,
     * so it leaves it (the activity finishes only on the last one).
     */
    fun finishNotPopFragmentBackStack() = popBackOrFinish()

    private fun hideSoftInput() {
        val view = view ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun openDocument(type: H5UrlConstant.DocPathType) {
        jumpWithBundle("fragment_web_document", Bundle().apply {
            putString("websocket_url", UrlManager.getDocUrl(type, null))
        })
    }

    // ---- toasts ----

    fun showToastMessage(message: String?) = CustomToast.showToastText(message)

    fun showToast(message: String?) = showToastMessage(message)

    fun toast(message: String?) = showToastMessage(message)

    fun showToastResId(@StringRes resId: Int) = CustomToast.showToastResource(resId)

    // ---- loading dialogs ----

    /**
     * The activity's loading dialogs when it is a BaseActivity, else one of this page's own.
     */
    private fun loadingDialogs(): List<Any> =
        (activity as? BaseActivity<*>)?.dialogs
            ?: listOf(ownLoadingDialog ?: AVLoadingDialog(requireContext()).also { ownLoadingDialog = it })

    fun showLoadingDialog(cancel: Boolean = true) {
        delayedLoadingJob?.cancel()
        val dialogs = loadingDialogs()
        dialogs.filterIsInstance<AVLoadingDialog>().forEach { it.setCancelable(cancel) }
        ShowDialogConsumer.accept(dialogs)
        loadingOwnerRef = WeakReference(this)
        onLoadingShowing()
    }

    fun showLoadingDialog(@StringRes message: Int) = showLoadingDialog2(true, getString(message))

    fun showLoadingDialog2(cancel: Boolean = true, message: String? = null, type: Int = 0) {
        showLoadingDialog(cancel)
        loadingDialogs().filterIsInstance<AVLoadingDialog>().firstOrNull { it.isShowing }?.setMessage(message)
    }

    fun showLoadingDialogDeprecated() = showLoadingDialog()

    /**
     * Shows the loading dialog only when the work still runs after delayMillis.
     */
    fun showLoadingDialogDelayed(cancelable: Boolean = true, delayMillis: Long = 500L) {
        delayedLoadingJob?.cancel()
        delayedLoadingJob = lifecycleScope.launch {
            delay(delayMillis)
            showLoadingDialog(cancelable)
        }
    }

    /** The dialogs and onLoadingDismissed are view work: a result that comes on another thread hands it to the main one. */
    fun hideLoadingDialog() {
        delayedLoadingJob?.cancel()
        if (android.os.Looper.myLooper() !== android.os.Looper.getMainLooper()) {
            android.os.Handler(android.os.Looper.getMainLooper()).post { hideLoadingDialog() }
            return
        }
        if (activity == null) return
        loadingDialogs().filterIsInstance<AVLoadingDialog>().filter { it.isShowing }.forEach { it.dismiss() }
        onLoadingDismissed()
    }

    fun dismissLoading() = hideLoadingDialog()

    fun closeLoading() = hideLoadingDialog()

    fun openLoadingNoDelay() = showLoadingDialog()

    fun onDialogDismissed() = onLoadingDismissed()

    /**
     * Runs testFun in the page's scope, with the loading dialog shown after delayMil while it runs.
     */
    fun launchWithLoading(showLoading: Boolean = true, delayMil: Long = 0L, testFun: suspend () -> Unit): Job =
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            if (showLoading) LaunchWithLoading(testFun, this@BaseFragment as BaseFragment<ViewBinding>, false, delayMil).run()
            else testFun()
        }

    fun <T> launchFlow(source: suspend () -> FlowDataResult<T>, onStart: (() -> Unit)?, onComplete: (() -> Unit)?): Flow<FlowDataResult<T>> =
        flow { emit(source()) }
            .onStart { onStart?.invoke() }
            .onCompletion { launchFlowComplete(onComplete) }

    fun <T> launchAndCollect(source: suspend () -> FlowDataResult<T>, builderBlock: ResultBuilder<T>.() -> Unit): Job =
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            launchAndCollect(this@BaseFragment as BaseFragment<ViewBinding>, source, builderBlock)
        }

    /**
     * launchAndCollect with the loading dialog shown while source runs.
     */
    fun <T> launchWithLoadingAndCollect(source: suspend () -> FlowDataResult<T>, builderBlock: ResultBuilder<T>.() -> Unit): Job =
        launchWithLoading {
            @Suppress("UNCHECKED_CAST")
            launchAndCollect(this@BaseFragment as BaseFragment<ViewBinding>, source, builderBlock)
        }

    // ---- permissions ----

    /**
     * Asks for permissions; title explains why first, message is shown when they are refused.
     */
    fun requestPermissions(
        title: String,
        message: String,
        permissions: Array<String>,
        onDenied: ((Boolean) -> Unit)? = null,
        onGranted: ((Boolean) -> Unit)?
    ) {
        if (permissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            onGranted?.invoke(true)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val callback = PermissionRequestCallback(this as BaseFragment<ViewBinding>, message, onGranted, onDenied, permissions)
        CommonDialog.Builder(requireContext(), lifecycle).apply {
            setTitle(title)
            setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel), DialogCallbackListener(onDenied, false))
            setNegativeButton(getString(R.string.confirm), android.content.DialogInterface.OnClickListener { dialog, _ ->
                val request = XXPermissions(activity)
                request.c(permissions)
                request.d(callback)
                dialog.dismiss()
            })
            setWidthRatio(0.8f)
        }.create().show()
    }

    /**
     * Asks for permissions, explaining why with message; permissionMessage is shown when they are refused.
     */
    fun checkAndRequestPermissions(
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null,
        permissions: Array<String>,
        message: String,
        permissionMessage: String
    ) = requestPermissions(message, permissionMessage, permissions, { onDenied?.invoke() }) { onGranted() }

    fun requestCameraPermission(title: String, message: String, onGranted: () -> Unit) =
        requestPermissions(title, message, arrayOf(Manifest.permission.CAMERA)) { onGranted() }

    fun requestStoragePermission(title: String, message: String, onGranted: () -> Unit) =
        requestPermissions(
            title, message,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) { onGranted() }

    /**
     * Asks for the microphone; onResult hears whether it was granted.
     */
    fun requestAudioPermission(title: String, message: String, onResult: (Boolean) -> Unit) =
        requestPermissions(title, message, arrayOf(Manifest.permission.RECORD_AUDIO), onResult, onResult)

    fun requestBlePermissions(title: String, message: String, onGranted: () -> Unit) =
        requestPermissions(
            title, message,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        ) { onGranted() }

    override fun onDestroyView() {
        if (loadingOwnerRef?.get() === this || ownLoadingDialog != null) hideLoadingDialog() else delayedLoadingJob?.cancel()
        lazyLoaded = false
        super.onDestroyView()
    }
}
