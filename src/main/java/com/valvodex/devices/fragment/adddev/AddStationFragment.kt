/*
 * Runs the add-station screen. It searches for stations and lets the user pick one or scan a code
 * to bind it. After binding it either goes on to naming the device or shows a failure page. The
 * view model's stepLiveData chooses the ViewFlipper page (0 search, 2 binding, 3 failure), and
 * stepState separately drives the search spinner. Entering page 0 requests a bind code, and its
 * arrival starts a token bind. Each bind posts a 90-second delayed message, and results can come
 * from an MQTT notification, an HTTP result or the view model's result flow; each of these paths
 * removes that message first, and failures go through showBindResult, which fills the failure page
 * and moves to page 3.
 */
package com.valvodex.devices.fragment.adddev

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddStationBinding
import com.valvodex.devices.databinding.ItemStationListBinding
import com.valvodex.devices.viewmodel.AddStationViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.UploadLogViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.valvodex.router.core.navigation.findNavControllerSafe
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.xm.sdk.bean.DevSearchInfo
import com.xm.xm_log_lib.LogFileManager
import kotlinx.coroutines.launch
import unnamed.orDefault

@Route
class AddStationFragment : BaseFragment<FragmentAddStationBinding>() {
    val viewModel by viewModels<AddStationViewModel>()

    private val uploadLogViewModel by viewModels<UploadLogViewModel>()

    var adapter: BindingAdapter? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set only by showBindResult, and true only for the NO_SUPPORT_WAN_BIND code; when true, the
     * failure page's exit button opens the QR scanner instead of leaving the screen.
     */
    @Volatile
    private var showScanFallback = false

    /**
     * Controls whether the help icon appears on page 3. It is cleared only when the result flow
     * reports NO_SUPPORT_WAN_BIND and set back on any other failure.
     */
    @Volatile
    private var helpVisible = true

    /**
     * Main-looper handler whose message 0 is posted 90 000 ms after a bind starts. That message is
     * removed when a matching bind result arrives or the fragment is destroyed, so
     * CheckBindDeviceHandler receives it only if no result came in time.
     */
    private val timeoutHandler =
        Handler(Looper.getMainLooper(), CheckBindDeviceHandler(this, 1))

    override fun onViewReady() {

    }

    /**
     * Passes the same tip string as both permission texts and navigates to the QR scan destination
     * from the permission callback.
     */
    private fun jumpScanCode() {
        requestCameraPermission(
            getString(R.string.camera_scan_code_tip),
            getString(R.string.camera_scan_code_tip)
        ) {
            jump("fragment_scan_station_qrcode")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAddStationBinding.inflate(inflater, container, false)

    override fun initListener() {
        mBinding.ivHelp.clickWithTrigger {
            val bundle = Bundle()
            bundle.putString(
                "HELP_URL",
                UrlManager.instance.getHelpUrl(H5UrlConstant.DocPathType.HELP_STATION_ADD_FAIL)
            )
            jumpWithBundle(
                "fragment_add_dev_help",
                bundle
            )
        }

        mBinding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }
        // Going back to step 0 repeats the search, because the step observer requests a fresh bind
        // code.
        mBinding.layoutStationSearch.ivSearchAgain.clickWithTrigger {
            // 显示搜索结果
            viewModel.setStep(DEFAULT_INDEX)
        }

        mBinding.loNoSearch.btnSearchAgain.clickWithTrigger {
            // 显示搜索结果
            viewModel.setStep(DEFAULT_INDEX)
        }

        mBinding.fragmentAddStationFailed.exitBtn.clickWithTrigger {
            // After a NO_SUPPORT_WAN_BIND failure the same button offers scanning; after any other
            // failure it leaves the screen.
            if (showScanFallback) {
                // 打开扫码界面
                jumpScanCode()
            } else {
                // 退出
                popBackOrFinish()
            }
        }

        mBinding.fragmentAddStationFailed.tvCancel.clickWithTrigger {
            // 打开指定页面
            canNavigate("fragment_home")
        }

        // Uploads the log behind a loading indicator. On failure it shows the server message, or
        // the generic upload-failed text when that message is null.
        mBinding.fragmentAddStationFailed.tvUploadLog.clickWithTimer {
            launchWithLoading {
                val result = uploadLogViewModel.uploadLogFile()
                if (result.success) {
                    showToastMessage(getString(R.string.com_update_log_success))
                } else {
                    AppLog.error("Log upload fail msg: ${result.message} code: ${result.code}")
                    val resultMsg = result.message ?: getString(R.string.upload_failed)
                    showToastMessage(resultMsg)

                }
            }
        }

        mBinding.loNoSearch.btnTakeQrCode.clickWithTimer {
            // 打开扫描界面
            jumpScanCode()
        }
    }

    private fun initStationRecyclerView() {
        val recyclerView = mBinding.layoutStationSearch.rvStationList
        recyclerView.linear()
        recyclerView.divider {
            setDrawable(R.drawable.divider_16)
            setMargin(15, 15, true)
            startVisible = false
            endVisible = false
        }
        // Each row shows a DevSearchInfo's sn. The list starts from whatever searchResults already
        // holds and is replaced later by the searchResults observer.
        adapter = recyclerView.setup {
            addType<DevSearchInfo> { R.layout.item_station_list }
            onBind {
                val model: DevSearchInfo = getModel()
                getBinding<ItemStationListBinding>().nameText.text = model.sn
            }
            // Tapping a station starts binding it, switches to page 2 and arms the 90 000 ms
            // timeout that the result observers remove.
            onClick(R.id.root_view) {
                val model: DevSearchInfo = getModel()
                // 停止搜索 开始绑定
                viewModel.bindingStation(model)
                viewModel.setStep(2)
                timeoutHandler.sendEmptyMessageDelayed(0, 90000)
            }
        }.apply {
            models = viewModel.searchResults.value
        }
        adapter?.u()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStationRecyclerView()

        // The step 0 observer reads home_id again from the arguments when it requests the bind
        // code.
        viewModel.homeId = arguments?.getString("home_id")
        // 显示搜索结果
        viewModel.setStep(DEFAULT_INDEX)

        mBinding.loNoSearch.saQrTip.setText(R.string.com_qr_iot_s7)
        // With no "data" argument the receiver is null, so null is what gets passed to Glide's
        // load.
        with(arguments?.getParcelable<CategoriesSubParamBean>("data")) {
            Glide.with(requireContext()).load(this?.bigIcon).into(mBinding.rlTopIll.ivIll)
        }

        // 设置失败步骤
        val errSteps = getString(R.string.com_add_device_failed_steps_new) + "\n" +
                "3" + ". " + getString(R.string.com_add_device_failed_tip_4)
        mBinding.fragmentAddStationFailed.tvHelpSteps.text = errSteps
        // OR-ing the flag keeps the existing paint flags and adds the underline.
        mBinding.fragmentAddStationFailed.tvUploadLog.paintFlags =
            mBinding.fragmentAddStationFailed.tvUploadLog.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Each emission replaces the whole list. The "select station" label shows only when at
        // least one result exists.
        owner.observe(viewModel.searchResults) {
            adapter?.models = it
            adapter?.notifyDataSetChanged()
            mBinding.layoutStationSearch.tvSelectStation.isVisible =
                !adapter?.models.isNullOrEmpty()
        }

        owner.observe(viewModel.getCurBindDevSnLiveData().liveData) {
            mBinding.rlTopIll.tvSn.text = "SN:$it"
        }

        // 0 hides the spinner (keeping its space) and shows search-again. 1 shows the spinner
        // paused at frame 0 with the searching text. 2 plays the animation. Other values leave the
        // views as they are.
        owner.observe(viewModel.stepState) {
            when (it) {
                0 -> {
                    mBinding.layoutStationSearch.loading.isInvisible = true
                    mBinding.layoutStationSearch.loading.pauseAnimation()
                    mBinding.layoutStationSearch.ivSearchAgain.isVisible = true
                    mBinding.layoutStationSearch.tvSearching.isVisible = false
                }

                1 -> {
                    mBinding.layoutStationSearch.loading.isVisible = true
                    mBinding.layoutStationSearch.loading.pauseAnimation()
                    mBinding.layoutStationSearch.loading.frame = 0
                    mBinding.layoutStationSearch.ivSearchAgain.isVisible = false
                    mBinding.layoutStationSearch.tvSearching.isVisible = true
                }

                2 -> {
                    mBinding.layoutStationSearch.loading.isVisible = true
                    mBinding.layoutStationSearch.loading.playAnimation()
                    mBinding.layoutStationSearch.ivSearchAgain.isVisible = false
                    mBinding.layoutStationSearch.tvSearching.isVisible = true
                }

                else -> {}
            }
        }

        // 成功获取绑定代码
        owner.observe(viewModel.xmRequest.bindDeviceCode) {
            // A non-null code starts the token bind. A null code puts the spinner back to idle (0)
            // so the user can search again.
            if (it != null) {
                viewModel.bindStationWithToken(it)
            } else {
                viewModel.stepState.postValue(0)
            }
        }

        // The step is also the ViewFlipper child index, and the help icon stays hidden on every
        // step except 3.
        owner.observe(viewModel.stepLiveData.liveData) {
            mBinding.vfContent.displayedChild = it
            mBinding.ivHelp.isVisible = false
            when (it) {
                0 -> {
                    mBinding.layoutStationSearch.tvSelectStation.isVisible = false
                    // Step 0 marks the spinner as searching before requesting a bind code for the
                    // argument home.
                    viewModel.stepState.postValue(1)

                    viewModel.xmRequest.getBindDeviceCode(
                        arguments?.getString("home_id")
                    )
                }

                // Reaching the failure page stops any binding in progress.
                3 -> {
                    mBinding.ivHelp.isVisible = helpVisible
                    viewModel.cancelBinding()
                }

                else -> {}
            }
        }

        owner.observe(sharedViewModel.requestResults().bindDeviceNotify) {
            AppLog.log(Log.DEBUG, classTag(), "mqtt result: $it")
            // A notification counts only when its sn matches the station being bound or its
            // bind_token matches the view model's token. Other notifications, including null, are
            // ignored and leave the timeout running.
            if (it != null && (it.sn == viewModel.getCurBindDevSnLiveData().value || it.bind_token == viewModel.bindToken)) {
                timeoutHandler.removeMessages(0)
                // bind device have result
                if (it.isSuccess != true || isHidden) {
                    // 上报失败数据
                    val id = it.sn
                    val model = arguments?.getParcelable<CategoriesSubParamBean>("data")?.model ?: ""
                    val errCode = it.code
                    // A failure, or any result that arrives while the fragment is hidden, is
                    // reported with the notified code. A null or empty code is reported as "-1".
                    // The code then goes through orDefault with a "-1" fallback before reaching
                    // showBindResult.
                    if (errCode.isNullOrEmpty()) {
                        viewModel.reportAddStationFailed(model, id ?: "", "-1")
                    } else {
                        viewModel.reportAddStationFailed(model, id ?: "", errCode)
                    }
                    helpVisible = true
                    showBindResult(it.code.orDefault { "-1" })
                } else {
                    navigateToModifyName(it.sn!!)
                }
            }
        }

        owner.observe(viewModel.xmRequest.bindDeviceResult) {
            AppLog.log(Log.DEBUG, classTag(), "http result: $it")
            // The timeout is removed before the null check, so even a null emission cancels it.
            timeoutHandler.removeMessages(0)
            // bind device have result
            if (it == null) {
                return@observe
            }
            // While the fragment is hidden, the HTTP result does nothing beyond clearing the
            // timeout, and no analytics or log entry is written.
            if (!isHidden) {
                // Success counts only when the sn matches the station being bound. Any other
                // outcome, including success for a different sn, shows the failure page with code
                // "-1".
                if (it.success && it.sn == viewModel.getCurBindDevSnLiveData().value) {
                    navigateToModifyName(it.sn!!)
                } else {
                    mBinding.layoutStationSearch.tvSelectStation.isVisible = false
                    helpVisible = true
                    showBindResult("-1")
                    // 上报失败数据
                    val id = it.sn
                    val model =
                        arguments?.getParcelable<CategoriesSubParamBean>("data")?.model
                            ?: ""
                    viewModel.reportAddStationFailed(model, id ?: "", "-1")
                }

                // The same sn/result/msg map is sent as an analytics event and written to the
                // "add_device" log file, for both success and failure.
                FirebaseAnalyticsHelper.getInstance(requireContext()).logEvent(
                    AnalyticsEvent.EVENT_ADD_DEVICE,
                    mapOf("sn" to "${it.sn}", "status" to "${it.result}", "msg" to "${it.msg}")
                )

                LogFileManager.get().putLog(
                    "add_device",
                    mapOf("sn" to "${it.sn}", "status" to "${it.result}", "msg" to "${it.msg}").toString()
                )
            }
        }

        // Collected in the owner's lifecycleScope, so the collection is cancelled when that owner
        // is destroyed.
        owner.lifecycleScope.launch {
            viewModel.resultSharedFlow.collect {
                timeoutHandler.removeMessages(0)
                // A successful result starts an HTTP check with the bind token, and its answer
                // comes back through bindDeviceResult. With no token, nothing more happens.
                if (it.success) {
                    viewModel.bindToken?.let { token ->
                        viewModel.xmRequest.checkBindDevice(token)
                    }
                } else {
                    // NO_SUPPORT_WAN_BIND hides help and is not reported; showBindResult then
                    // switches the exit button to the QR scanner.
                    if (it.code == "NO_SUPPORT_WAN_BIND") {
                        helpVisible = false
                    } else {
                        // 上报失败数据
                        helpVisible = true
                        // In this path the result's data field is what gets reported as the sn.
                        val id = it.data
                        val model =
                            arguments?.getParcelable<CategoriesSubParamBean>("data")?.model
                                ?: ""
                        viewModel.reportAddStationFailed(model, id ?: "", "-1")
                    }
                    showBindResult(it.code)
                }
            }
        }

        // 添加设备回调扫码结果
        findNavControllerSafe()?.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<BaseFragment.ResultData>("RESULT_DATA")
            ?.let { resultLiveData ->
                owner.observe(resultLiveData) { data ->
                    data.resultData?.let {
                        // Reads the scan result stored under "RESULT_DATA" on the current
                        // back-stack entry, and skips this when no nav controller is found. The
                        // scan result is used only when both sn and product are present. It then
                        // binds over WAN, moves to page 2 and arms the same 90 000 ms timeout.
                        val sn = it.getString("sn")
                        if (sn != null) {
                            val product = it.getString("product")
                            if (product != null) {
                                viewModel.bindStationWithWan(sn, product)
                                viewModel.setStep(2)
                                timeoutHandler.sendEmptyMessageDelayed(0, 90000)
                            }
                        }
                    }
                }
            }
    }

    /**
     * 修改设备名称
     */
    private fun navigateToModifyName(sn: String) {
        // Makes the argument home the current one and asks shared observers to refresh devices.
        // Without a "data" argument, originName falls back to the sn and productModel to an empty
        // string.
        arguments?.getString("home_id")?.let { devHomeParam ->
            //设置默认选择的Home id
            sharedViewModel.setCurrentHomeId(devHomeParam)
        }
        sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
        val bundle = Bundle()
        val parcelable = arguments?.getParcelable<CategoriesSubParamBean>("data")
        bundle.putParcelable(
            "update_device_param",
            UpdateDeviceInfoParam().also {
                it.sn = sn
                it.product = sn
                it.originName = parcelable?.name ?: sn
                it.productType = DeviceCategory.STATION.value
                it.productModel = parcelable?.model ?: ""
            })
        bundle.putString("from", "fragment_add_station")
        bundle.putString(
            "Station Name",
            getString(R.string.com_dev_default_sun_house_name)
        )
        // Opens the rename destination, giving the add-device guide destination as the pop-up
        // target.
        jumpPopUpToWithBundle(
            "fragment_modify_name",
            "fragment_add_device_guide",
            bundle
        )
    }

    /**
     * 更新绑定结果
     */
    private fun showBindResult(errCode: String?) {
        // This code replaces the steps with a not-supported message, shows the SN instead of an
        // error code, and hides log upload.
        if (errCode == "NO_SUPPORT_WAN_BIND") {
            // 支持局域网扫描
            mBinding.fragmentAddStationFailed.tvHelpSteps.setText(R.string.com_add_device_failed_not_support_wan)
            mBinding.fragmentAddStationFailed.tvErrorCode.isVisible = true
            mBinding.fragmentAddStationFailed.tvErrorCode.text = "SN:${viewModel.getCurBindDevSnLiveData().value}"
            mBinding.fragmentAddStationFailed.tvUploadLog.isVisible = false
            showScanFallback = true
        } else {
            val errSteps = getString(R.string.com_add_device_failed_steps_new) + "\n\n" +
                    "3" + ". " + getString(R.string.com_add_device_failed_tip_4)
            mBinding.fragmentAddStationFailed.tvHelpSteps.text = errSteps
            // A null or empty code hides the code line. Otherwise, for example "-1" is formatted
            // into com_add_device_failed_code.
            if (errCode.isNullOrEmpty()) {
                mBinding.fragmentAddStationFailed.tvErrorCode.isVisible = false
            } else {
                mBinding.fragmentAddStationFailed.tvErrorCode.isVisible = true
                mBinding.fragmentAddStationFailed.tvErrorCode.text =
                    getString(R.string.com_add_device_failed_code, errCode)
            }
            mBinding.fragmentAddStationFailed.tvUploadLog.isVisible = true
            showScanFallback = false
        }
        // Every call ends on step 3, whose observer cancels the binding and applies helpVisible.
        viewModel.setStep(3)
    }

    override fun onBackPressed(): Boolean {
        // Back asks for confirmation only on step 2, while binding is in progress. It always
        // returns true, so the event is always treated as handled.
        if (viewModel.stepLiveData.value == 2) {
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(getString(R.string.station_bind_exit_prompt))
                setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                setPositiveButton(getString(R.string.exit)) { dialog, which ->
                    popBackOrFinish()
                }
                widthRatio = 0.8f
            }
                .create()
                .show()
        } else {
            popBackOrFinish()
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels binding and drops a pending message 0, so the timeout handler is not reached
        // after destruction.
        viewModel.cancelBinding()
        timeoutHandler.removeMessages(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops the bind. MQTT results that arrive while hidden are treated as failures,
        // and HTTP results are ignored.
        if (hidden) {
            viewModel.cancelBinding()
        }
    }
}
