/*
 * Guides the user through adding a camera as a series of numbered steps. The step held in
 * tuyaViewModel.mStepLiveData selects the ViewFlipper page, and each change cancels the QR refresh
 * job before that step's own work runs: a BLE permission check, a Wi-Fi permission check and list,
 * the QR display, connecting, or failure. Click listeners move the flow through updateStep. The
 * Wi-Fi password dialog and the QR page's next button hand the ssid, password and token to a
 * camera activator, which reports through resultLiveData. Success opens the rename page, while
 * failure shows the error on step 5 and reports an event. Brightness is maxed only for step 3.
 */
package com.valvodex.devices.fragment.adddev

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigator
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddTuyaCameraBinding
import com.valvodex.devices.viewmodel.tuya.AddTuyaDeviceViewModel
import com.valvodex.devices.viewmodel.tuya.StartBindQrcodeListener
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.router.jumpWithExtras
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.viewmodel.UploadLogViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.InputWifiPasswordDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Routed fragment with two entry modes. When first shown, addMode 0 starts at BLE search step 0
 * and addMode 1 starts at Wi-Fi search step 2. In mode 1, applyStep also hides the failure page's
 * scan-code entry.
 */
@Route
class AddTuyaCameraFragment : BaseFragment<FragmentAddTuyaCameraBinding>() {

    val tuyaViewModel: AddTuyaDeviceViewModel by viewModels()
    private var bleAdapter: BindingAdapter? = null
    private var wifiAdapter: BindingAdapter? = null
    val uploadLogViewModel: UploadLogViewModel by viewModels()
    /**
     * Brightness level to put back after step 3. initData and setMaxBrightness overwrite this
     * starting value with the screen's current level, and restoreBrightness writes it back.
     */
    private var savedBrightness = 124
    /**
     * Either 0 or 1. It is read from the "add_mode" argument and changed by applyStep. onViewReady
     * uses it to choose the first step, and the failure branch uses it to choose report event 4
     * (mode 1) or 5.
     */
    var addMode = 0
    var categoryParam: CategoriesSubParamBean? = null

    // 二维码刷新轮询任务
    private var qrRefreshJob: Job? = null
    /**
     * Stays false until onViewReady has run once. After that, onViewReady re-applies the current
     * step instead of restarting the flow from its first step.
     */
    private var stepShown = false

    // 加载中拦截 WiFi 列表的触摸事件
    private val rvInterceptor = RvInterceptor()

    /**
     * Steps 0, 1, 2 and 5 leave at once. Any other value, including 3, 4 or a null value, first
     * shows a confirmation dialog whose leave button runs AddTuyaCameraDialogClickListener with
     * action 0. The method returns true, so the back press is always consumed here.
     */
    override fun onBackPressed(): Boolean {
        if (tuyaViewModel.mStepLiveData.value == 2
            || tuyaViewModel.mStepLiveData.value == 5
            || tuyaViewModel.mStepLiveData.value == 0
            || tuyaViewModel.mStepLiveData.value == 1
        ) {
            popBackOrFinish()
        } else {
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(getString(R.string.configuring_exit_prompt))
                setNegativeButton(getString(R.string.cancel),
                    AddDeviceDismissListener(0)
                )
                setPositiveButton(getString(R.string.leave),
                    AddTuyaCameraDialogClickListener(
                        fragment = this@AddTuyaCameraFragment, action = 0
                    )
                )
                widthRatio = 0.8f
            }.create().show()
        }
        return true
    }

    /**
     * While loading is shown, the interceptor takes touches on the Wi-Fi list and the refresh icon
     * is disabled. onLoadingDismissed reverses both.
     */
    override fun onLoadingShowing() {
        rvInterceptor.isIntercepting = true
        binding.layoutWifiSearch.ivRefresh.isEnabled = false
    }

    override fun onLoadingDismissed() {
        rvInterceptor.isIntercepting = false
        binding.layoutWifiSearch.ivRefresh.isEnabled = true
    }

    override fun onViewReady() {
        // Shown again (back from the help or the QR code page): the step it was on stays, with its QR code.
        if (stepShown) {
            tuyaViewModel.updateStep(tuyaViewModel.mStepLiveData.value)
            // The QR image is reloaded only when the current step is 3 and a token exists. A null
            // token or any other step skips the reload.
            tuyaViewModel.token?.takeIf { tuyaViewModel.mStepLiveData.value == 3 }?.let { tuyaViewModel.loadQRCode(binding.layoutShowQrcode.ivQrcode, it) }
            return
        }
        stepShown = true
        // First display only. An addMode other than 0 or 1 sets no step at all.
        when (addMode) {
            0 -> {
                tuyaViewModel.updateStep(0)
            }

            1 -> {
                tuyaViewModel.updateStep(2)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentAddTuyaCameraBinding {
        return FragmentAddTuyaCameraBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        // Opens the help page for failed binding, passing its URL under "HELP_URL".
        binding.ivHelp.clickWithTimer {
            val urlBundle = Bundle().apply {
                putString(
                    "HELP_URL", UrlManager.instance.getHelpUrl(
                        H5UrlConstant.DocPathType.HELP_INDEPENDENT_DEVICE_BIND_ADD_FAIL,

                    )
                )
            }
            jumpWithBundle(
                path = "fragment_add_dev_help", bundle = urlBundle
            )
        }
        binding.toolbar.setLeftClickListener { onBackPressed() }

        // Reads the SSID of the connected network and removes every double quote, because
        // WifiManager returns the name wrapped in quotes. For example, "\"HomeNet\"" becomes
        // HomeNet, and a null connection info gives an empty string. The cleaned SSID is shown in
        // the password dialog and passed to WifiPasswordInputListener, which handles the entered
        // password.
        binding.layoutWifiSearch.tvNext.clickWithTimer {
            val ssidFilterRegex = "\""
            val pattern = Pattern.compile(ssidFilterRegex)
            val wm = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            var ssid = wm.connectionInfo?.ssid ?: ""
            ssid = pattern.matcher(ssid).replaceAll("")

            activity?.let { activity ->
                val dialog = InputWifiPasswordDialog(activity, ssid)
                dialog.listener =
                    WifiPasswordInputListener(dialog = dialog, fragment = this@AddTuyaCameraFragment, ssid = ssid)
                dialog.show()
            }

        }

        // The failure page's retry button leaves this page, and its home button navigates to
        // fragment_home.
        binding.layoutWifiConnectFail.tvRetry.clickWithTimer {
            popBackOrFinish()
        }
        binding.layoutWifiConnectFail.tvBackHome.clickWithTimer {
            canNavigate(path = "fragment_home")
        }

        // Stops and destroys any previous activator and stops the BLE scan. It then builds a new
        // camera activator from the token, password and ssid held in tuyaViewModel, with timeout
        // value 120 and StartBindQrcodeListener reporting back to the view model. createQRCode is
        // called before start, and the flow then moves to connecting step 4.
        binding.layoutShowQrcode.tvNext.clickWithTimer {
            tuyaViewModel.cameraActivator?.stop()
            tuyaViewModel.cameraActivator?.onDestroy()
            AddTuyaDeviceViewModel.stopBleScan()
            //开始配网
            val builder = ThingCameraActivatorBuilder()
                .setToken(tuyaViewModel.token)
                .setPassword(tuyaViewModel.password)
                .setTimeOut(120)
                .setContext(requireContext())
                .setSsid(tuyaViewModel.ssid)
                .setListener(StartBindQrcodeListener(tuyaViewModel))
            tuyaViewModel.cameraActivator =
                ThingHomeSdk.getActivatorInstance().newCameraDevActivator(builder)
            tuyaViewModel.cameraActivator?.createQRCode()
            tuyaViewModel.cameraActivator?.start()

            tuyaViewModel.updateStep(4)
        }

        // Refresh re-enters step 2, which runs the permission check and the Wi-Fi observer again.
        binding.layoutWifiSearch.ivRefresh.clickWithTimer {
            tuyaViewModel.updateStep(2)
        }
        // Both retry buttons return to step 0, which asks for BLE permissions again.
        binding.layoutBleSearchResult.tvRetry.clickWithTrigger {
            tuyaViewModel.updateStep(0)
        }

        binding.layoutBleSearch.tvRetry.clickWithTrigger {
            tuyaViewModel.updateStep(0)
        }
        // Opens the full-screen QR page with a shared-element transition on the QR image, passing
        // qrContent as "qrcode_data". When the user comes back, onViewReady reloads the image if
        // the step is still 3.
        binding.layoutShowQrcode.ivQrcode.clickWithTimer {
            val extras = FragmentNavigator.Extras.Builder().run {
                addSharedElement(
                    binding.layoutShowQrcode.ivQrcode, getString(R.string.add_device_scan_qr)
                )
                build()
            }
            jumpWithExtras(path = "fragment_qrcode_view", extras = extras, bundle = Bundle().apply {
                putString("qrcode_data", tuyaViewModel.qrContent)
                putString("title", getString(R.string.add_dev_scan_qr))
            })
        }

        // Opens the help page for the case where scanning the QR code gives no beep.
        binding.layoutShowQrcode.tvHelp.clickWithTimer {
            val urlBundle = Bundle().apply {
                putString(
                    "HELP_URL", UrlManager.instance.getHelpUrl(
                        H5UrlConstant.DocPathType.HELP_TUYA_SCAN_QRCODE_NO_HEAR_BEEP,

                        )
                )
            }
            jumpWithBundle(
                path = "fragment_add_dev_help", bundle = urlBundle
            )
        }

        // Switches to QR mode: applyStep(1) hides the failure page's scan-code entry, BLE is
        // stopped, and the flow jumps to Wi-Fi search step 2.
        binding.layoutBleSearchResult.tvScanCode.clickWithTimer {
            applyStep(1)
            tuyaViewModel.stopBle()
            tuyaViewModel.updateStep(2)
        }
        // Performs the same switch to QR mode as the BLE result page's scan-code button.
        binding.layoutWifiConnectFail.tvScanCode.clickWithTimer {
            applyStep(1)
            tuyaViewModel.stopBle()
            tuyaViewModel.updateStep(2)
        }

        // Runs the log upload inside launchWithLoading.
        binding.layoutWifiConnectFail.tvUploadLog.clickWithTimer {
            launchWithLoading {
                uploadLogAndShowResult()
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        // home_id arrives as a string, so toLongOrNull leaves homeId null when it is missing or
        // not a number.
        tuyaViewModel.homeId = arguments?.getString("home_id")?.toLongOrNull()
        wifiAdapter = binding.layoutWifiSearch.rvWifiList.linear()
            .divider(WifiListDivider)
            .setup(WifiListSetup(this@AddTuyaCameraFragment))
        // The interceptor is attached once here, and onLoadingShowing and onLoadingDismissed only
        // toggle it.
        binding.layoutWifiSearch.rvWifiList.addOnItemTouchListener(rvInterceptor)
        bleAdapter = binding.layoutBleSearch.rvBleList.linear()
            .divider(BleRecyclerDividerConfig)
            .setup(BleRecyclerSetup(this@AddTuyaCameraFragment))
            .also {
                it.u()
            }

        // Without the "data" parcelable, the device icons, the QR card image, allow5GHz and
        // scanSsid are all left untouched.
        categoryParam = arguments?.getParcelable("data")
        if (categoryParam != null) {
            Glide.with(requireContext()).load(categoryParam?.bigIcon)
                .into(binding.layoutWifiConnecting.ivDevice)
            Glide.with(requireContext()).load(categoryParam?.bigIcon)
                .into(binding.layoutWifiConnectFail.ivDevice)
            // Chooses the QR page's card image by model. A model that matches none of the listed
            // cases falls back to the P1 card.
            when (categoryParam?.model) {
                CurrentDeviceModel.P1_LITE.value -> {
                    binding.layoutShowQrcode.ivDevice.setImageResource(R.drawable.icon_card_p1_lite)
                }

                CurrentDeviceModel.P1.value -> {
                    binding.layoutShowQrcode.ivDevice.setImageResource(R.drawable.icon_card_p1)
                }

                CurrentDeviceModel.P1_PRO.value -> {
                    binding.layoutShowQrcode.ivDevice.setImageResource(R.drawable.icon_card_p1_pro)
                }

                CurrentDeviceModel.S1_LITE.value -> {
                    binding.layoutShowQrcode.ivDevice.setImageResource(R.drawable.icon_card_s1_lite)
                }

                else -> {
                    binding.layoutShowQrcode.ivDevice.setImageResource(R.drawable.icon_card_p1)
                }
            }

            // True only when the model is P1 or P1_PRO. P1_LITE, S1_LITE and any other model give
            // false.
            tuyaViewModel.allow5GHz =
                categoryParam?.model != CurrentDeviceModel.P1_LITE.value && (categoryParam?.model == CurrentDeviceModel.P1.value || categoryParam?.model == CurrentDeviceModel.P1_PRO.value)

            tuyaViewModel.scanSsid = categoryParam?.pid
        }
        // Captures the current level, so a restore that happens before step 3 is ever reached puts
        // back the real brightness rather than the field's starting value.
        savedBrightness = AppUtils.getScreenBrightness(requireContext())

        // Builds the tip text for the failure page and chooses the Wi-Fi hint. When 5 GHz is not
        // allowed, one more tip line is appended, so the final tip is numbered "4. " instead of
        // "3. ".
        val content =
            SpannableStringBuilder().apply {
                append(getString(R.string.add_device_prepare_3))
                append("\n")
                append(getString(R.string.no_wifi_question_desc))

                if (!tuyaViewModel.allow5GHz) {
                    append("\n")
                    append(getString(R.string.no_wifi_question_desc_8))
                    binding.layoutWifiSearch.tvWifiHint.setText(R.string.add_device_wifi_hint)
                    append("\n4. ")
                } else {
                    binding.layoutWifiSearch.tvWifiHint.setText(R.string.add_device_wifi_hint_5ghz)
                    append("\n3. ")
                }
                append(
                    getString(R.string.add_dev_twinkle_click)
                )
            }
        with(binding.layoutWifiConnectFail) {
            tvTitle.setText(R.string.add_camera_dev_twinkle)
            tvContent.text = content
            // LinkMovementMethod lets any clickable spans in the text respond to taps, and the
            // transparent highlight colour hides the highlight shown while a span is pressed.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.highlightColor = Color.TRANSPARENT
        }
        binding.layoutBleSearchResult.tvScanCode.visibility = View.VISIBLE
        binding.layoutBleSearchResult.tvTitle.setText(R.string.add_dev_ap_title)

        // getInt already returns 0 for a missing key, and the ?: 0 covers arguments being null.
        addMode = arguments?.getInt("add_mode") ?: 0
        applyStep(addMode)

        // Adds underline to the existing paint flags rather than replacing them.
        binding.layoutWifiConnectFail.tvUploadLog.paintFlags =
            binding.layoutWifiConnectFail.tvUploadLog.paintFlags or Paint.UNDERLINE_TEXT_FLAG

    }

    /**
     * 根据添加模式切换扫码入口的显示
     * @param mode 0 显示扫码入口，1 隐藏扫码入口
     */
    fun applyStep(mode: Int) {
        addMode = mode
        // Any value other than 0 or 1 only updates addMode.
        when (mode) {
            1 -> {
                binding.layoutWifiConnectFail.tvScanCode.visibility = View.GONE
            }

            0 -> {
                binding.layoutWifiConnectFail.tvScanCode.visibility = View.VISIBLE
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Each step value doubles as the ViewFlipper child index. Every change hides the help
        // icon, which only step 5 shows again, and cancels the QR refresh job, so that job lives
        // only while step 3 is current.
        owner.observe(tuyaViewModel.mStepLiveData.liveData) { step ->
            Log.i(tagOf(this@AddTuyaCameraFragment), "initLiveDataObserver: $step")
            binding.viewFlipper.displayedChild = step
            binding.ivHelp.visibility = View.GONE

            // 步骤切换时停止二维码轮询
            qrRefreshJob?.cancel()
            qrRefreshJob = null
            when (step) {
                0 -> {
                    // BluetoothLocationCheckAction is handed over as the follow-up for the BLE
                    // permission request.
                    requestBlePermissions(
                        getString(R.string.ble_permission_title),
                        getString(R.string.ble_permission_message),
                        BluetoothLocationCheckAction(this@AddTuyaCameraFragment),
                    )
                }

                1 -> {
                }

                2 -> {
                    val message = getString(R.string.wifi_permission_message)
                    val des = getString(R.string.wifi_permission_desc)

                    // WifiStateObserver is invoked with true as the success callback of the
                    // permission check, using the permission set from getPermissions. Brightness
                    // is restored whatever the permission outcome.
                    checkAndRequestPermissions(
                        { WifiStateObserver(this@AddTuyaCameraFragment)(true) },
                        message = message,
                        permissions = getPermissions(),
                        permissionMessage = des
                    )
                    restoreBrightness()
                }

                3 -> {
                    // Step 3 saves and maxes brightness, then starts the timer that keeps
                    // refreshing the QR code.
                    setMaxBrightness()
                    startRefreshQrcodeTimer()
                }

                4 -> {
                    restoreBrightness()
                }

                5 -> {
                    restoreBrightness()
                    binding.ivHelp.visibility = View.VISIBLE
                }

                else -> {
                    restoreBrightness()
                }
            }
        }

        // A non-empty list hides the loading and not-found views and shows refresh. An empty list
        // shows loading and the not-found group together and hides refresh. The adapter receives
        // the list in both cases.
        owner.observe(tuyaViewModel.mWifiListLiveData.liveData) { list ->
            Log.i(tagOf(this@AddTuyaCameraFragment), "mWifiListLiveData : $list")
            if (list.isNotEmpty()) {
                binding.layoutWifiSearch.loading.visibility = View.GONE
                binding.layoutWifiSearch.groupNotFound.visibility = View.GONE
                binding.layoutWifiSearch.ivRefresh.visibility = View.VISIBLE
            } else {
                binding.layoutWifiSearch.loading.visibility = View.VISIBLE
                binding.layoutWifiSearch.groupNotFound.visibility = View.VISIBLE
                binding.layoutWifiSearch.ivRefresh.visibility = View.GONE
            }
            wifiAdapter?.models = list
        }

        owner.observe(tuyaViewModel.resultLiveData) { result ->
            if (result == null) return@observe
            if (result.success && result.data != null) {
                //添加设备之后设置当前家庭
                val bundle = arguments
                // The home from the "home_id" argument is set as current before navigation.
                if (bundle != null) {
                    bundle.getString("home_id")?.let {
                        sharedViewModel.setCurrentHomeId(it)
                    }
                }
                val data = result.data as DeviceBean
                val mBundle = Bundle()
                val param = UpdateDeviceInfoParam()
                param.sn = data.devId
                param.platform = 1
                param.productType = DeviceCategory.CAMERA_TUYA.value
                // The product is looked up by the device's productId. If no match is found, the
                // model falls back to categoryParam's model (or an empty string) and the name
                // falls back to the device's own name.
                val categoryProduct = sharedViewModel.findCategoryProduct(data.productId)

                if (categoryProduct != null) {
                    param.productModel = categoryProduct.model
                    param.originName = categoryProduct.name
                } else {
                    param.productModel = categoryParam?.model ?: ""
                    param.originName = data.name
                }

                mBundle.putParcelable("update_device_param", param)
                mBundle.putString("from", "fragment_add_tuya_camera")
                mBundle.putString("Station Name", getString(R.string.device_name))
                // Opens the rename page and pops the back stack back to fragment_add_device_guide,
                // which removes this flow.
                jumpPopUpToWithBundle(
                    path = "fragment_modify_name",
                    popUpToDestination = "fragment_add_device_guide",
                    bundle = mBundle
                )

                //同步tuya设备数据
                tuyaShareViewModel.recordStreamServiceDevice(data)

                // 如果仓库中没有该设备，那么就手动同步家庭
                if (TuyaDevRepository.getDeviceById(data.devId ?: "") == null) {
                    // Runs only when TuyaDevRepository does not know the device yet. It refreshes
                    // the home stored under homeId, and skips the refresh if allHomeMap has no
                    // such home.
                    val home = HomeRepository.allHomeMap[tuyaViewModel.homeId.toString()]
                    if (home != null) {
                        tuyaShareViewModel.refreshHomeDevice(home)
                    }
                }
            } else {
                // With no code, the error label is hidden. With a code and the devTest feature
                // enabled, a non-empty message is added on a new line, so code "E1" with message
                // "timeout" shows "E1\ntimeout".
                if (result.code.isNullOrEmpty()) {
                    binding.layoutWifiConnectFail.tvErrorCode.visibility = View.GONE
                } else {
                    val code = if (FeatureManager.isFeatureEnabled("devTest")) {
                        if (result.message.isNullOrEmpty()) result.code else "${result.code}\n${result.message}"
                    } else {
                        result.code
                    }
                    binding.layoutWifiConnectFail.tvErrorCode.visibility = View.VISIBLE
                    binding.layoutWifiConnectFail.tvErrorCode.text = getString(R.string.wf_step3_failed, code)
                }
                tuyaViewModel.updateStep(5)

                // 上报设备配网错误
                val model = categoryParam?.model ?: ""
                // Mode 1 reports event 4 with an empty device id. Every other mode reports event 5
                // with the selected device's uuid. A null code is sent as "-1".
                if (addMode == 1) {
                    tuyaViewModel.doReportEvent(4, model, result.code ?: "-1", "")
                } else {
                    tuyaViewModel.doReportEvent(
                        5, model, result.code ?: "-1", tuyaViewModel.selectedDevice?.uuid ?: ""
                    )
                }
            }
        }

        owner.observe(tuyaViewModel.scanDevicesLiveData) { list ->
            bleAdapter?.models = list
            // The "select device" label shows only for a non-null, non-empty list.
            binding.layoutBleSearch.tvSelectDevice.visibility =
                if (list != null && list.isNotEmpty()) View.VISIBLE else View.GONE
        }

    }

    /**
     * Saves the current level before forcing 255, so restoreBrightness can return to it.
     */
    private fun setMaxBrightness() {
        savedBrightness = AppUtils.getScreenBrightness(requireContext())
        AppUtils.setScreenBrightness(requireActivity(), 255)
    }

    /**
     * Writes back the last saved level. If brightness was never raised, this simply reapplies the
     * level read in initData.
     */
    private fun restoreBrightness() {
        AppUtils.setScreenBrightness(requireActivity(), savedBrightness)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered in onCreate and unregistered in onDestroy, so it spans the
        // fragment's whole life across view recreation. The two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        context?.registerReceiver(
            tuyaViewModel.wifiScanReceiver,
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(tuyaViewModel.wifiScanReceiver)
        tuyaViewModel.let {
            // Also cancels the QR refresh job, in case it is still running.
            qrRefreshJob?.cancel()
            qrRefreshJob = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hiding the fragment always restores brightness. Showing it again raises brightness only if
     * step 3 is current.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            restoreBrightness()
        } else {
            if (tuyaViewModel.mStepLiveData.liveData.value == 3) {
                setMaxBrightness()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop cover leaving and returning while the fragment is visible. While it
        // is hidden, onHiddenChanged has already restored brightness, so both skip.
        if (!isHidden) {
            if (tuyaViewModel.mStepLiveData.liveData.value == 3) {
                setMaxBrightness()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isHidden) {
            restoreBrightness()
        }
    }

    private fun startRefreshQrcodeTimer() {
        qrRefreshJob?.cancel()
        qrRefreshJob = null
        // The job runs in the view lifecycle scope, so it also ends when the view is destroyed. It
        // regenerates the QR code at once and then after each 2-minute wait, as long as less than
        // 3 minutes have passed. Calls happen at 0 and about 2 minutes; at about 4 minutes the
        // check fails and the job returns.
        qrRefreshJob = viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.IO) {
            val delayTime = 3L
            val startTimeMillis = System.currentTimeMillis()
            while (true) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - startTimeMillis < delayTime * 60 * 1000) {
                    tuyaViewModel.cameraActivator?.createQRCode()
                    delay(1000 * 60 * 2L)
                } else {
                    return@launch
                }
            }
        }
    }

    private fun getPermissions(): Array<String> {
        // Without a context the Android 13 (API 33) target is assumed. When both the target and
        // the device are API 33+, NEARBY_WIFI_DEVICES is requested along with fine and coarse location.
        val targetSdkVersion = context?.applicationInfo?.targetSdkVersion ?: 33
        return if (targetSdkVersion >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //13以上需要android.permission.NEARBY_WIFI_DEVICES权限
            arrayOf(
                Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            //13以下需要定位权限
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
