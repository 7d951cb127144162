/*
 * Lets the user pick a station to bind a camera to, sends the pair request and shows the outcome.
 * The flipper child shown always equals the value of mStepLiveData: step 0 is the station list,
 * and step 2 is the failure screen with the help icon. Tapping a station fills pairExpands, sends
 * the pair request and arms a timeout on the main-thread handler. The handler turns either a
 * stationPairLive success or the timeout into one true or false value on
 * mCameraBindStationResultLive. A false value cancels the pairing, moves to step 2 and reports the
 * failure. The type12000Response reply either returns a result to the caller or advances from step
 * 0 to step 1.
 */
package com.valvodex.devices.fragment.adddev

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddDeviceBindStationBinding
import com.valvodex.devices.databinding.ItemAddDeviceSelectStationBinding
import com.valvodex.devices.viewmodel.AddDeviceViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.SelectStationResultEvent
import com.valvodex.modular.http.bean.CameraAddType
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceType
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.NetUtils
import com.valvodex.modular.viewmodel.UploadLogViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.xm.ble.data.BleDevice
import com.xm.xm_log_lib.LogFileManager
import com.xm.xm_mqtt.bean.XmExpands

@Route
class SelectDeviceBindStationFragment : BaseFragment<FragmentAddDeviceBindStationBinding>() {

    val addDeviceViewModel by viewModels<AddDeviceViewModel>()
    private val uploadLogViewModel by viewModels<UploadLogViewModel>()

    /**
     * On step 0 or 2 back leaves at once; on any other step a confirmation dialog must be accepted
     * first. It always returns true, so the back press counts as handled here.
     */
    override fun onBackPressed(): Boolean {
        if (addDeviceViewModel.mStepLiveData.value == 0 || addDeviceViewModel.mStepLiveData.value == 2) {
            popBackOrFinish()
        } else {
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                title = getString(R.string.add_cam_bind_station_exit_tips)
                setPositiveButton(getString(R.string.exit)) { _, _ -> popBackOrFinish() }
                setNegativeButton(
                    getString(R.string.cancel)
                ) { dialog, _ -> dialog.dismiss() }
                widthRatio = 0.686f
            }.create().show()
        }
        return true
    }

    private var adapter: BindingAdapter? = null

    /**
     * Each of these two codes removes the other when handled, so a pair success cancels the
     * pending timeout and only one result is posted per attempt.
     */
    private val msgBindFailed = 0x01
    private val msgBindSuccess = 0x02

    /**
     * Kept as a field because the failure observer resends it with false, and both analytics calls
     * log its sn.
     */
    var pairExpands = XmExpands()

    // Bind is treated as failed if no pair result arrives within this time
    private val timeoutMillis = 90000L

    /**
     * Set only when a pair request is sent, and made the current home when pairing succeeds; it
     * stays null if the tapped station has no family.
     */
    private var familyId: String? = null

    /**
     * The handler runs on the main looper, so result values are set on the main thread whether
     * they come from the timeout or from the success observer.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                msgBindSuccess -> {
                    removeMessages(msgBindFailed)
                    addDeviceViewModel.mCameraBindStationResultLive.value = true
                }
                msgBindFailed -> {
                    removeMessages(msgBindSuccess)
                    addDeviceViewModel.mCameraBindStationResultLive.value = false
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddDeviceBindStationBinding {
        return FragmentAddDeviceBindStationBinding.inflate(inflater, container, false)
    }

    /**
     * Maps each serial number in "station_list" to a known device, keeping the list order and
     * dropping serials with no match. The adapter must already have been created in initData, or
     * the !! throws.
     */
    override fun onViewReady() {
        arguments?.getStringArrayList("station_list")?.let {
            val deviceList = arrayListOf<Device>()
            for (deviceSn in it) {
                xmShareViewModel.devices.find { device -> device.device_sn == deviceSn }?.let {
                    deviceList.add(it)
                }
            }
            adapter!!.models = deviceList
        }
    }

    /**
     * Clearing every pending message stops a timeout that is still armed from posting a failure
     * after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun initView() {
        mBinding.ivHelp.clickWithTrigger {
            val bundle = Bundle()
            bundle.putString(
                "HELP_URL",
                UrlManager.instance.getDocUrl(H5UrlConstant.DocPathType.HELP_STATION_CAMERA_ADD_FAIL, null)
            )
            jumpWithBundle("fragment_add_dev_help", bundle)
        }
        mBinding.toolbar.setLeftClickListener { onBackPressed() }
        // Retry resets the step to DEFAULT_VALUE (0) and returns to the add-device guide; the
        // primary button goes home instead.
        mBinding.failedLayout.secondaryButton.clickWithTrigger {
            addDeviceViewModel.updateStep(DEFAULT_VALUE)
            canNavigate("fragment_add_device_guide")
        }
        mBinding.failedLayout.primaryButton.clickWithTrigger {
            canNavigate("fragment_home")
        }
        // Tapping the underlined text uploads the log file; when the server gives no message, the
        // generic upload_failed text is shown.
        mBinding.failedLayout.messageText.clickWithTimer {
            launchWithLoading {
                val result = uploadLogViewModel.uploadLogFile()
                if (result.success) {
                    showToastMessage(getString(R.string.upload_success))
                } else {
                    AppLog.error("Log upload fail msg: ${result.message} code: ${result.code}")
                    showToastMessage(result.message ?: getString(R.string.upload_failed))
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        val rvDevices = mBinding.layoutSelectStation.rvDevices
        rvDevices.linear()
        rvDevices.divider {
            setColor(resources.getColor(R.color.white_light))
            setDivider(resources.getDimension(R.dimen.dp_16).toInt(), true)
            startVisible = false
            endVisible = true
        }
        // Each station row shows its image, its name, a home label that is hidden when the family
        // name is null or empty, and its child-device count.
        adapter = rvDevices.setup {
            addType<Device>(R.layout.item_add_device_select_station)
            onBind {
                val device = getModel<Device>()
                val binding = getBinding<ItemAddDeviceSelectStationBinding>()
                sharedViewModel.getProductImage(device.device_model, 1)?.let {
                    Glide.with(requireContext())
                        .load(it)
                        .into(binding.stationIcon)
                }
                binding.deviceName.text = device.device_name
                val tvHome = binding.tvHome
                if (device.family?.family_name.isNullOrEmpty()) {
                    tvHome.visibility = View.GONE
                } else {
                    tvHome.visibility = View.VISIBLE
                }
                binding.tvHome.text = device.family?.family_name ?: ""
                // The station category is found by type and the product by model, and that product
                // supplies the limit; if any step finds nothing the limit is 0. Because flag needs
                // a limit above 0, a 0 limit never blocks a row. Example: limit 4 with 4 children
                // sets flag, so the tip shows, the arrow hides and the row is disabled; with 3
                // children the row stays enabled.
                val bindCount = sharedViewModel.getCategoriesParamBean()?.categoryList?.find { it.type == DeviceType.STATION.value }
                    ?.productList?.find { it.model == device.device_model }?.bindCount?:0
                val flag = bindCount >0 && device.childDevCount >= bindCount
                binding.subtitleText.text = "${device.childDevCount} ${getString(R.string.devices)}"
                binding.tvSubDevReachLimitTips.text = getString(R.string.bind_camera_count_info, bindCount.toString())
                binding.tvSubDevReachLimitTips.visibility = if (flag) View.VISIBLE else View.GONE
                binding.ivArrow.visibility = if (flag) View.GONE else View.VISIBLE
                binding.shadowLayout.isEnabled = !flag
            }
            onFastClick(R.id.root_view) {
                val device = getModel<Device>()
                arguments?.apply {
                    getParcelable<BleDevice>("bleDevice")
                }
                sharedViewModel.getProductImage(device.device_model, 1)?.let {
                    Glide.with(requireContext())
                        .load(it)
                        .into(mBinding.bindingLayout.secondImage)
                }
                // A missing wake key becomes empty, so it fails the check below and only a toast
                // is shown; no request is sent.
                pairExpands.wakeKey = device.device_extend?.platform?.wake_key?:""
                pairExpands.productId = device.product_id
                pairExpands.sn = device.device_sn
                if (pairExpands.wakeKey.isNullOrEmpty()||pairExpands.productId.isNullOrEmpty()||pairExpands.sn.isNullOrEmpty()){
                    showToastMessage("Params error")
                }else{
                    // A network type of "NONE" blocks the request before the loading dialog or the
                    // timeout start.
                    if(NetUtils.getNetworkType(requireContext())=="NONE"){
                        showToastMessage(getString(R.string.network_error))
                    }else{
                        showLoadingDialog2(true)
                        familyId = device.family?.family_id
                        addDeviceViewModel.sendPairedDevice2(pairExpands, true)
                        // Arms the 90-second timeout once the pair request is sent. If no pair
                        // result removes it first, the failure result is posted.
                        handler.sendEmptyMessageDelayed(msgBindFailed, timeoutMillis)
                    }
                }
            }
        }
        // The product's bigIcon is shown on both the binding screen and the failure screen.
        arguments?.apply {
            getParcelable<CategoriesSubParamBean>("data").let {
                Glide.with(requireActivity())
                    .load(it?.bigIcon)
                    .into(mBinding.bindingLayout.firstImage)
                Glide.with(requireActivity())
                    .load(it?.bigIcon)
                    .into(mBinding.failedLayout.iconImage)
            }
        }
        // Every fresh setup starts on step 0, the station list.
        addDeviceViewModel.updateStep(0)
        // The failure title is the general tips text followed by a third numbered tip on its own
        // paragraph.
        mBinding.failedLayout.titleText.text =
            (getString(R.string.add_cam_bind_station_failed_tips) + "\n\n3. " + getString(R.string.add_cam_bind_station_failed_tips_3))
        mBinding.failedLayout.messageText.paintFlags = mBinding.failedLayout.messageText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // The step is used directly as the flipper child index, and the help icon is visible only
        // on step 2.
        owner.observe(addDeviceViewModel.mStepLiveData.liveData) {
            mBinding.flipper.displayedChild = it
            AppLog.debug("DevBindStation setp : $it")
            mBinding.ivHelp.visibility = if (it == 2) View.VISIBLE else View.GONE
        }
        // A false result sends the same pair parameters with false, switches to the failure step
        // and reports event 2 with the product model. Success and failure are both logged to
        // analytics and to the log file under the station sn.
        owner.observe(addDeviceViewModel.mCameraBindStationResultLive.liveData) {
            if (!it){
                addDeviceViewModel.sendPairedDevice2(pairExpands,false)
                addDeviceViewModel.updateStep(2)
                val model = arguments?.getParcelable<CategoriesSubParamBean>("data")?.model?: ""
                addDeviceViewModel.doReportEvent(2,model,"-1","")
            }
            FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(AnalyticsEvent.EVENT_ADD_DEVICE,
                mapOf("sn" to pairExpands.sn, "status" to if (it) "success" else "fail")
            )
            LogFileManager.get().putLog("add_device",mapOf("sn" to pairExpands.sn, "status" to if (it) "success" else "fail").toString())
        }
        // Posting success removes the pending timeout and sets the result true. The rename
        // parameters take the first child's sn and product, or empty strings when there are no
        // children, and the app then moves to the rename screen back to the guide.
        owner.observe(sharedViewModel.pairViewModel.stationPairLive) { verificationResult ->
            handler.sendEmptyMessage(msgBindSuccess)
            familyId?.let { sharedViewModel.setCurrentHomeId(it) }
            val bundle = Bundle()
            val updateDeviceInfo = UpdateDeviceInfoParam()
            updateDeviceInfo.sn = if (verificationResult.child.isEmpty()) "" else verificationResult.child[0].sn
            updateDeviceInfo.product = if (verificationResult.child.isEmpty()) "" else verificationResult.child[0].product
            updateDeviceInfo.originName = arguments?.getParcelable<CategoriesSubParamBean>("data")?.name?: ""
            updateDeviceInfo.productType = DeviceCategory.CAMERA_WITH_STATION.value
            updateDeviceInfo.productModel = arguments?.getParcelable<CategoriesSubParamBean>("data")?.model?: ""
            with(bundle) {
                putParcelable("update_device_param", updateDeviceInfo)
                putString("from", "fragment_add_device")
                putString("Station Name", getString(R.string.station))
            }
            jumpPopUpToWithBundle("fragment_modify_name", "fragment_add_device_guide", bundle)
        }
        // Any send result other than 1 ends the loading dialog with a network error toast.
        owner.observe(sharedViewModel.mMqSendResult.liveData) {
            if (it != 1) {
                hideLoadingDialog()
                showToastMessage(resources.getString(R.string.network_error))
            }
        }
        // The loading dialog is hidden on every reply. A successful reply for an independent
        // camera with a station posts the decoded payload as a SelectStationResultEvent and closes
        // this screen. For any other add type it moves to step 1 only while still on step 0, so a
        // repeated reply cannot change a later step. A failed or null reply shows its message as a
        // toast.
        owner.observe(sharedViewModel.pairViewModel.type12000Response) {
            hideLoadingDialog()
            if (it != null&&it.isResult) {
                if (arguments?.getInt("addDeviceType") == CameraAddType.TYPE_INDEPENDENT_WITH_STATION.value) {
                    val result: StationPairModeResult = it.getPayload(StationPairModeResult::class.java)
                    sharedViewModel.postEvent(SelectStationResultEvent(result))
                    popBackOrFinish()
                } else {
                    if (addDeviceViewModel.mStepLiveData.value == 0) {
                        addDeviceViewModel.updateStep(1)
                    }
                }
            } else {
                showToastMessage(it?.msg)
            }
        }
    }

    override fun initLiveDataObserver(owner: LifecycleOwner) {
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
