/*
 * Runs the add-device flow as a numbered step, shown as the matching child of a view flipper. The
 * view model's step value picks both the child and the work for that step: BLE permission at 0,
 * scanning at 1, binding at 5 and failure at 6. initData asks for a bind code, and its token, host
 * and address are stored in the view model. A Wi-Fi config built from those values is then written
 * over BLE, with either a typed password or a station pair-mode flag. Each write arms a
 * three-minute timeout, and a bind result cancels it and shows either the failure screen or the
 * rename screen.
 */
package com.valvodex.devices.fragment.adddev

import android.content.Context
import android.graphics.Paint
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddDeviceBinding
import com.valvodex.devices.viewmodel.AddDeviceViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CameraAddType
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.UploadLogViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.InputWifiPasswordDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.xm.ble.XMBleManager
import com.xm.ble.bean.ConfigWifiBean
import com.xm.ble.callback.XMWriteCallback
import com.xm.ble.exception.BleException
import com.xm.xm_log_lib.LogFileManager
import java.util.regex.Pattern

@Route
class AddDeviceFragment : BaseFragment<FragmentAddDeviceBinding>(true) {
    companion object {
        /**
         * Message id used by every sendEmptyMessageDelayed and removeMessages call here. The
         * handler acts only on this value.
         */
        const val DEFAULT_TIMEOUT_WHAT = 0 // 定义超时消息的标识
    }

    val viewModel: AddDeviceViewModel by viewModels()

    /**
     * Backs the upload-log action on the failure screen through uploadLogAndShowResult.
     */
    val uploadLogViewModelLazy by viewModels<UploadLogViewModel>()
    /**
     * Set up in initData. Each emission of the Wi-Fi list replaces its models.
     */
    private var wifiAdapter: BindingAdapter? = null
    var bleAdapter: BindingAdapter? = null // 声明蓝牙适配器
    /**
     * Given to the BLE list adapter as its models in initData.
     */
    val deviceDataList: ArrayList<Any> = ArrayList() // 蓝牙设备数据列表


    // 定义倒计时器
    var countDownTimer: CountDownTimer? = null
    /**
     * Read from the "addDeviceType" argument in initData, with the independent type as the
     * default. It picks the station or camera texts at step 5 and the product type passed to the
     * rename screen.
     */
    var addDeviceType = CameraAddType.TYPE_INDEPENDENT.value

    // 绑定超时处理
    val timeoutHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == DEFAULT_TIMEOUT_WHAT) {
            // The handler runs on the main looper, so a timeout changes the step on the UI thread.
            // Messages with any other id are consumed and ignored, because the callback always
            // returns true.
            viewModel.updateStep(6)
        }
        true
    }

    /**
     * Write results are not acted on here. The pair-mode config and the Wi-Fi list scan therefore
     * leave step 5 only through a bind result or the timeout.
     */
    private val writeCallback = object : XMWriteCallback() {
        override fun onWriteSuccess(current: Int, total: Int) {
        }

        override fun onWriteFailure(exception: BleException) {
        }
    }

    override fun onBackPressed(): Boolean {
        // Steps 0, 1 and 6 leave at once. Any other step asks for confirmation first, including 2,
        // 5 and a null value. The method always returns true, so the press counts as handled.
        if (viewModel.mStepLiveData.value != 0 &&
            viewModel.mStepLiveData.value != 1 &&
            viewModel.mStepLiveData.value != 6
        ) {
            // 配网过程中退出需要确认
            val builder = CommonDialog.Builder(requireContext(), lifecycle)
            builder.setMessage(getString(R.string.configuring_exit_prompt))
            builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            // Only the positive button leaves the screen; cancel just closes the dialog.
            builder.setPositiveButton(getString(R.string.exit)) { _, _ -> popBackOrFinish() }
            builder.widthRatio = 0.8f
            builder.create().show()
        } else {
            popBackOrFinish()
        }
        return true
    }

    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        // Only event type 0 is handled, and a null event is ignored. The cast assumes that every
        // type-0 event carries a StationPairModeResult.
        if (event != null && event.getEventType() == 0) { // 收到选择结果
            val result = event.getEventData() as StationPairModeResult
            Log.i(logTag(), "onEventNotify: 收到选择结果" + result)
            viewModel.updateStep(5)
            // Host, address and token come from the bind code stored by the bindDeviceCode
            // observer, so they stay null if that request has not returned yet.
            val configWifiBean = ConfigWifiBean()
            configWifiBean.host = viewModel.ssid
            configWifiBean.address = viewModel.bssid
            // With no saved region the code is 1. A tel value that is not numeric makes toInt
            // throw a NumberFormatException.
            configWifiBean.code = RegionUtils.getSavedRegion()?.tel?.toInt() ?: 1
            configWifiBean.token = viewModel.deviceSn?.toString()
            configWifiBean.pwd = null
            configWifiBean.ssid = null
            val map = HashMap<String, Any>()
            // Unlike the password path in initView, this write sends no ssid or password, only the
            // attached "mode" value.
            map["mode"] = 1
            configWifiBean.attached = map
            XMBleManager.getInstance().configWiFi(configWifiBean, writeCallback)
            // 3 * 60 * 1000 = 180000 ms. If no bind result removes this message first, the handler
            // moves to step 6.
            timeoutHandler.sendEmptyMessageDelayed(DEFAULT_TIMEOUT_WHAT, 3 * 60 * 1000L)
        }
    }

    override fun onViewReady() {
        // Step 0 makes the step observer request BLE permissions.
        viewModel.updateStep(0)
    }

    override fun onDestroy() {

        super.onDestroy()
        // Stops scanning and releases the BLE manager. A pending timeout is also dropped, so it
        // cannot change the step after destruction.
        XMBleManager.getInstance().cancelScan()
        XMBleManager.getInstance().release()
        timeoutHandler.removeMessages(DEFAULT_TIMEOUT_WHAT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ) = FragmentAddDeviceBinding.inflate(inflater, parent, false)

    override fun initView() {
        // help
        binding.ivHelp.clickWithTrigger {
            val bundle = Bundle().apply {
                putString(
                    "HELP_URL", UrlManager.instance.getHtmlPath(
                        H5UrlConstant.DocPathType.HELP_INDEPENDENT_DEVICE_BIND_ADD_FAIL, null
                    )
                )
            }
            jumpWithBundle("fragment_add_dev_help", bundle)
        }
        // toolbar点击返回
        binding.toolbar.setLeftClickListener {
            onBackPressed()
        }


        // rescan
        binding.layoutWifiSearch.tvNext.clickWithTrigger {
            // Removes every double quote from the connected SSID, because WifiManager reports a
            // known SSID wrapped in quotes. For example, "\"Home\"" becomes "Home". An empty name
            // is used when there is no connection info.
            viewModel.deviceName = Pattern.compile(
                "\""
            ).matcher(
                (context?.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo?.ssid
                    ?: ""
            ).replaceAll("")

            val wifiName = viewModel.deviceName ?: ""
            activity?.let { hostActivity ->
                InputWifiPasswordDialog(hostActivity, wifiName).apply {
                    listener = object : InputWifiPasswordDialog.InputWifiPasswordDialogListener {
                        // Sends the phone's current network name and the typed password, using the
                        // view model's write callback instead of the empty one.
                        override fun onPasswordInput(password: String) {
                            dismiss()
                            viewModel.deviceName = wifiName
                            // As a tapped network does: the connecting step, then the config with
                            // this network and its password over BLE.
                            viewModel.updateStep(5)
                            val configWifiBean = ConfigWifiBean()
                            configWifiBean.host = viewModel.ssid
                            configWifiBean.address = viewModel.bssid
                            configWifiBean.ssid = wifiName
                            configWifiBean.code = RegionUtils.getSavedRegion()?.tel?.toInt() ?: 1
                            configWifiBean.token = viewModel.deviceSn?.toString()
                            configWifiBean.pwd = password
                            XMBleManager.getInstance().configWiFi(configWifiBean, viewModel.mXMWriteCallback)
                            // Same 180000 ms timeout as the pair-mode path, which ends on step 6
                            // unless a bind result arrives first.
                            timeoutHandler.sendEmptyMessageDelayed(DEFAULT_TIMEOUT_WHAT, 3 * 60 * 1000L)
                        }
                    }
                    show()
                }
            }
        }

        // try again 蓝牙搜索结果重新扫描
        binding.bleResult.tvRetry.clickWithTrigger {
            // Going back to step 0 runs the permission request again before scanning.
            viewModel.updateStep(0)
        }

        // retry 第三步绑定失败重试
        binding.layoutWifiConnectFail.tvRetry.clickWithTrigger {
            // A retry after a bind failure leaves this screen instead of resetting the step.
            popBackOrFinish()
        }

        // 取消回到首页
        binding.layoutWifiConnectFail.tvBackHome.clickWithTrigger {
            canNavigate("fragment_home")
        }

        // 重新开始蓝牙搜索
        binding.layoutBleSearch.tvRetry.clickWithTrigger {
            // Restarts from step 0, the same as the retry on the BLE result view.
            viewModel.updateStep(0)
        }

        // Wi-Fi搜索WiFi列表
        binding.layoutWifiSearch.ivRefresh.clickWithTrigger {
            // Clears the shown list after starting the scan, so the list observer shows loading
            // until new networks arrive.
            XMBleManager.getInstance().scanWifiList(writeCallback)
            viewModel.mWifiListLiveData.value = ArrayList()
            binding.layoutWifiSearch.ivRefresh.visibility = View.GONE
            binding.layoutWifiSearch.loading.visibility = View.VISIBLE
        }

        binding.layoutWifiConnectFail.tvUploadLog.clickWithTimer {
            // The log upload runs inside launchWithLoading, so a loading indicator covers the
            // whole upload.
            launchWithLoading {
                uploadLogAndShowResult()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The window uses adjust-resize while this fragment is resumed and goes back to adjust-pan
        // on pause and on destroy. On destroy the observer also removes itself.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        lifecycle.removeObserver(this)
                        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    }
                    else -> {}
                }
            }
        })
        // The bind code for the home from the arguments fills deviceSn, ssid and bssid through its
        // observer. Both config paths read those values.
        viewModel.xmRequest.getBindDeviceCode(arguments?.getString("home_id"))
        binding.layoutBleSearch.rvBleList.run {
            linear().divider { }
            // BleAdapterSetup gets this fragment to configure the BLE list.
            bleAdapter = setup(BleAdapterSetup(this@AddDeviceFragment))
            bleAdapter?.models = deviceDataList
        }
        bleAdapter?.notifyDataSetChanged()
        // 初始化 wifiList
        binding.layoutWifiSearch.rvWifiList.run {
            linear().divider { }
            wifiAdapter = setup(WifiRecyclerSetup(this@AddDeviceFragment))
        }
        bleAdapter?.models = deviceDataList
        bleAdapter?.notifyDataSetChanged()
        arguments?.let {
            addDeviceType =
                it.getInt("addDeviceType", CameraAddType.TYPE_INDEPENDENT.value)
            // The category bean supplies the device image on the connecting and failure screens,
            // and later its name and model for reporting and renaming.
            val data = it.getParcelable<CategoriesSubParamBean>("data")
            if (data != null) {
                // 在这里处理解析出来的 data
                Glide.with(requireContext()).load(data.bigIcon).into(binding.layoutWifiConnecting.ivDevice)
                Glide.with(requireContext()).load(data.bigIcon).into(binding.layoutWifiConnectFail.ivDevice)
            }
        }
        binding.bleResult.deviceName.setText(R.string.device_name_platinum)
        // Adds a blank line and then a numbered "4." retry item after the failure text.
        val failMessage = getString(R.string.add_deivce_fail) + "\n" + "\n" + "4. " + getString(R.string.error_retry)
        binding.layoutWifiConnectFail.tvContent.text = failMessage
        binding.layoutWifiConnectFail.tvUploadLog.paintFlags =
            binding.layoutWifiConnectFail.tvUploadLog.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        // The flipper shows the child whose index equals the step, so step numbers must match the
        // flipper's child order. The help icon is hidden on each step and shown again only on step
        // 6. Steps 3, 4 and other values only switch the child.
        lifecycleOwner.observe(viewModel.mStepLiveData.liveData) { step ->
            Log.println(Log.DEBUG, logTag(), "initLiveDataObserver: $step")
            binding.flipper.displayedChild = step
            binding.ivHelp.visibility = View.GONE
            when (step) {
                // 第一步开启蓝牙/开启权限
                0 -> {
                    // Step 1 is reached only from this permission callback.
                    requestBlePermissions(
                        getString(R.string.borrow_authority),
                        getString(R.string.permission_location_message)
                    ) {
                        viewModel.updateStep(1)
                    }
                }

                // 第二步: reads the current Wi-Fi and scans for the device over BLE
                1 -> WifiStateObserver(this).invoke(true)

                2 -> {
                    hideLoadingDialog()
                }

                // 第三步绑定/绑定过程中
                5 -> {
                    // A station binding hides the description. A camera binding shows "connecting"
                    // in it instead.
                    if (addDeviceType == CameraAddType.TYPE_INDEPENDENT_WITH_STATION.value) {
                        binding.layoutWifiConnecting.titleText.text = getString(R.string.binding_your_station)
                        binding.layoutWifiConnecting.deviceIcon.setImageResource(R.mipmap.icon_e14_dev_station)
                        binding.layoutWifiConnecting.tvDesc.visibility = View.GONE
                    } else {
                        binding.layoutWifiConnecting.titleText.text = getString(R.string.binding_your_camera)
                        binding.layoutWifiConnecting.deviceIcon.setImageResource(R.mipmap.icon_search_device_camera)
                        binding.layoutWifiConnecting.tvDesc.text = getString(R.string.connecting)
                    }
                }

                // 第三步绑定/绑定失败
                6 -> {
                    binding.ivHelp.visibility = View.VISIBLE
                }

            }
        }

        // Each emission cancels the previous timer and starts a new 30-second one, with its
        // 1-second ticks unused. When the timer ends it hides loading and shows refresh, even for
        // an empty list. A non-empty list hides loading and the not-found group at once.
        lifecycleOwner.observe(viewModel.mWifiListLiveData.liveData) { list ->
            countDownTimer?.cancel()
            binding.layoutWifiSearch.ivRefresh.visibility = View.GONE
            binding.layoutWifiSearch.loading.visibility = View.VISIBLE
            countDownTimer = object : CountDownTimer(30_000L, 1_000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    binding.layoutWifiSearch.loading.visibility = View.GONE
                    binding.layoutWifiSearch.ivRefresh.visibility = View.VISIBLE
                }
            }
            countDownTimer?.start()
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
        // A null bind code clears all three fields, and the next config write then sends nulls for
        // host, address and token.
        lifecycleOwner.observe(viewModel.xmRequest.bindDeviceCode) {
            viewModel.deviceSn = it?.bind_token
            viewModel.ssid = it?.host
            viewModel.bssid = it?.address

        }
        // Both outcomes cancel the timeout first, so a late timeout cannot replace the result
        // screen with step 6.
        lifecycleOwner.observe(viewModel.mBindingResultLiveData) {
            it?.let { result ->
                timeoutHandler.removeMessages(DEFAULT_TIMEOUT_WHAT)

                if (!result.success) {
                    // 显示失败界面，并且显示返回码
                    val code = result.code
                    // The error code line is shown only when the result carries a non-empty code.
                    if (code.isNullOrEmpty()) {
                        binding.layoutWifiConnectFail.tvErrorCode.visibility = View.GONE
                    } else {
                        binding.layoutWifiConnectFail.tvErrorCode.visibility = View.VISIBLE
                        binding.layoutWifiConnectFail.tvErrorCode.text =
                            getString(R.string.error_code, code)
                    }
                    val data = arguments?.getParcelable<CategoriesSubParamBean>("data")
                    val deviceModel = data?.model ?: ""
                    // Reports event 3 with the model, the code or "-1" when it is missing, and the
                    // result data read as a serial, or empty.
                    viewModel.doReportEvent(
                        3,
                        deviceModel,
                        code ?: "-1",
                        result.data as String? ?: ""
                    )
                    viewModel.updateStep(6)
                } else {
                    // 设置homeId参数
                    val homeId = arguments?.getString("home_id")
                    // On success the shared home id is set from the arguments, when one is
                    // present, before leaving this screen.
                    homeId?.let {
                        sharedViewModel.setCurrentHomeId(it)
                    }
                    hideLoadingDialog()
                    // 跳转到修改名称界面
                    val bundle = Bundle()
                    val param = UpdateDeviceInfoParam()
                    param.sn = result.data as String?
                    param.originName = arguments?.getParcelable<CategoriesSubParamBean>(
                        "data"
                    )?.name ?: ""
                    // Any add type other than the two known ones falls back to the independent
                    // camera category.
                    param.productType = when (addDeviceType) {
                        CameraAddType.TYPE_INDEPENDENT.value -> DeviceCategory.CAMERA_INDEPENDENCE.value
                        CameraAddType.TYPE_INDEPENDENT_WITH_STATION.value -> DeviceCategory.CAMERA_WITH_STATION.value
                        else -> DeviceCategory.CAMERA_INDEPENDENCE.value
                    }
                    param.productModel = arguments?.getParcelable<CategoriesSubParamBean>(
                        "data"
                    )?.model ?: ""
                    bundle.putParcelable("update_device_param", param)
                    bundle.putString("from", "fragment_add_device")
                    bundle.putString(
                        "Station Name", getString(R.string.station_name)

                    )
                    // Opens the rename screen, passing "fragment_add_device_guide" as the pop-up
                    // target for the back stack.
                    jumpPopUpToWithBundle(
                        "fragment_modify_name", "fragment_add_device_guide", bundle
                    )
                }
                // Logged for both outcomes. For example, a failure with message "x" and code "12"
                // records msg:x ,code:12, and sn is empty when data is null.
                LogFileManager.get().putLog(
                    "add_device",
                    mapOf(
                        "sn" to (result.data as String? ?: ""),
                        "status" to if (!result.success) "fail" else "success",
                        "msg" to if (!result.success) "msg:${result.message} ,code:${result.code}" else "success"
                    ).toString()
                )
            }
        }
        lifecycleOwner.observe(viewModel.xmRequest.bindDeviceResult) {
            // Cancels the timeout even when the value is null or the fragment is hidden. Those
            // results are then dropped, and a success with a null sn changes nothing.
            timeoutHandler.removeMessages(DEFAULT_TIMEOUT_WHAT)
            if (it != null && !isHidden) {
                // A failure shows step 6 with no error code and reports code "-1" with the
                // returned sn.
                if (!it.success) {
                    binding.layoutWifiConnectFail.tvErrorCode.visibility = View.GONE
                    viewModel.updateStep(6)
                    val data = arguments?.getParcelable<CategoriesSubParamBean>("data")
                    val deviceModel = data?.model ?: ""
                    viewModel.doReportEvent(
                        3,
                        deviceModel,
                        "-1",
                        it.sn ?: ""
                    )
                } else {
                    // A success is posted again as a successful mBindingResultLiveData value, so
                    // the rename navigation runs only in that observer.
                    val sn = it.sn
                    if (sn != null) {
                        // 发送DataFlow
                        viewModel.mBindingResultLiveData.postValue(FlowDataResult.success(sn))
                    }
                }
            }
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {}

}
