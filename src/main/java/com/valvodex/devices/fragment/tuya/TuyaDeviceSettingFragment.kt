/*
 * Drives a camera device's settings screen: a header with name, icon, wifi signal, battery and
 * share state, and three grids of setting items. TuyaDevSettingStateHolder builds the item lists
 * from the SDK's cached DeviceBean and posts them to LiveData, and the observers hand them to the
 * grid adapters. Online state, upgrade state and dp changes from TuyaDeviceSettingViewModel each
 * trigger a rebuild, so the lists and the header's editable look follow both. The loading
 * callbacks lock and unlock every input, and onDestroy releases the view model and leaves
 * keep-alive for the device.
 */
package com.valvodex.devices.fragment.tuya

import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaDeviceSettingBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.ModifyNameEvent
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route
class TuyaDeviceSettingFragment : BaseFragment<ViewBinding>() {

    companion object {
        /**
         * Fallback signal value when none has arrived yet; 0 takes the percentage branch of
         * signalIcon and shows the lowest wifi level.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read from the "intent_devId" argument in initData; still used in onDestroy to end
     * keep-alive, so it must not be cleared earlier.
     */
    var devId: String? = null
    /**
     * Casts the base class binding; valid only because createBinding always inflates
     * FragmentTuyaDeviceSettingBinding.
     */
    private val viewBinding
        get() = mBinding as FragmentTuyaDeviceSettingBinding

    /**
     * The adapters stay null until initData sets up the grids, so every observer reaches them
     * through safe calls.
     */
    private var settingAdapter: BindingAdapter? = null
    private var setting2Adapter: BindingAdapter? = null
    private var priorityAdapter: BindingAdapter? = null
    val viewModel by viewModels<TuyaDeviceSettingViewModel>()

    // Blocks item touches on the setting lists while a loading dialog is showing
    private val rvInterceptor = object : RecyclerView.SimpleOnItemTouchListener() {
        // Set true by onLoadingShowing and false by onLoadingDismissed; while true the listener
        // claims every gesture, so no item below receives a touch.
        var intercepting = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = intercepting
    }

    /**
     * Applies a rename made on the modify-name screen in three places: the cached device bean, the
     * observable name and the header text, so a later read from any of them agrees.
     */
    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        if (event is ModifyNameEvent) {
            // Only type 0 is handled here; events of any other type are ignored.
            if (event.type == 0) {
                val newName = event.data
                viewModel.getDeviceBean2()?.name = newName.toString()
                viewModel.deviceSettingData.name.set(newName.toString())
                viewBinding.tvName.text = newName.toString()
            }

        }
    }

    /**
     * Fragment-scoped holder for the three item lists; refresh uses postValue, so it may run on
     * any thread, and observers see only the last list posted before the main thread dispatches.
     */
    class TuyaDevSettingStateHolder : ViewModel() {
        /**
         * Holds the "shared by" text; an empty string hides the label in the observer.
         */
        val shareBy = State("", true)
        val mainItems = MutableLiveData<List<CameraSettingItem>>(arrayListOf())
        /**
         * These getters return the same LiveData objects, giving observers a read-facing name.
         */
        val mainItemsLive get() = mainItems
        val priorityItems = MutableLiveData<List<CameraSettingItem>>(arrayListOf())
        val priorityItemsLive get() = priorityItems
        val subItems = MutableLiveData<List<CameraSettingItem>>(arrayListOf())
        val subItemsLive get() = subItems

        /**
         * Must be set before refresh is called; refresh looks the device up by this id.
         */
        var deviceId: String? = null

        // Returns the item only when the device reports the data points it needs
        private fun CameraSettingItemCreator.createIfSupported(dev: DeviceBean): CameraSettingItem? {
            // A device with no dps map counts as having no data points, so PRIVACY_MODE and
            // DIRECTION_SETTINGS are dropped and RECORD_SETTING is kept.
            val dps = dev.dps ?: emptyMap()
            val supported = when (this) {
                CameraSettingItemCreator.PRIVACY_MODE -> dps.containsKey("105")
                // Either key is enough, e.g. dps holding only "174" still yields the direction
                // item.
                CameraSettingItemCreator.DIRECTION_SETTINGS -> dps.containsKey("9") || dps.containsKey("174")
                // Inverted check: the record item is offered only when "145" is absent, the same
                // key the fragment treats as the battery marker.
                CameraSettingItemCreator.RECORD_SETTING -> !dps.containsKey("145")
                else -> true
            }
            return if (supported) createItem() else null
        }

        /**
         * Rebuilds all three lists from the device bean; a null isUpgrading means the upgrade
         * state is read from the bean itself.
         */
        fun refresh(isUpgrading: Boolean?) {
            // With no cached bean the method returns without posting, so the lists keep their
            // previous contents.
            val dev = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId) ?: return
            val dps = dev.dps ?: emptyMap()
            val privacyMode = (dps["105"] as? Boolean) ?: false
            val online = dev.isOnline ?: false
            // An explicit argument wins; otherwise any module whose status equals UPGRADING marks
            // the device as upgrading.
            val upgrading = isUpgrading
                ?: (dev.devUpgradeStatus?.any { config -> config.upgradeStatus == DevUpgradeStatusEnum.UPGRADING.status }
                    ?: false)
            // Full lists only for a device that is online and not upgrading; otherwise only the
            // sub list survives.
            if (online && !upgrading) {
                // Privacy mode on: main and priority hold at most the privacy switch, shown
                // checked, so the user can turn it off while other settings stay hidden.
                if (privacyMode) {
                    val mainTemp = arrayListOf<CameraSettingItem>()
                    val subTemp = arrayListOf<CameraSettingItem>()
                    val priorityTemp = arrayListOf<CameraSettingItem>()

                    CameraSettingItemCreator
                        .PRIVACY_MODE
                        .createIfSupported(dev)?.also {
                            // S1_LITE products show the privacy switch in the priority grid; all
                            // other products show it at the top of the main grid.
                            if (dev.productId == TuyaDeviceProduct.S1_LITE.pid) {
                                priorityTemp += it
                            } else {
                                mainTemp += it
                            }
                            it.checked.set(true)
                        }
                    // Only the owner can share, so shared devices never get the share entry; about
                    // and guide are always listed.
                    if (!dev.isShare) {
                        subTemp += CameraSettingItemCreator.DEVICE_SHARE.createItem()
                    }
                    subTemp += CameraSettingItemCreator.ABOUT_DEVICE.createItem()
                    subTemp += CameraSettingItemCreator.USAGE_GUIDE.createItem()
                    mainItems.postValue(mainTemp)
                    subItems.postValue(subTemp)
                    priorityItems.postValue(priorityTemp)
                } else {
                    val mainTemp = arrayListOf<CameraSettingItem>()
                    val subTemp = arrayListOf<CameraSettingItem>()

                    val priorityTemp = arrayListOf<CameraSettingItem>()
                    // Normal mode, main list order: privacy, direction, video, audio, record,
                    // general, with privacy, direction and record depending on createIfSupported.
                    CameraSettingItemCreator
                        .PRIVACY_MODE
                        .createIfSupported(dev)?.also {
                            if (dev.productId == TuyaDeviceProduct.S1_LITE.pid) {
                                priorityTemp += it
                            } else {
                                mainTemp += it
                            }
                        }
                    CameraSettingItemCreator
                        .DIRECTION_SETTINGS
                        .createIfSupported(dev)?.also {
                            mainTemp += it
                        }
                    mainTemp += CameraSettingItemCreator.VIDEO_SETTINGS.createItem()
                    mainTemp += CameraSettingItemCreator.AUDIO_SETTINGS.createItem()
                    CameraSettingItemCreator.RECORD_SETTING.createIfSupported(dev)?.also {
                        mainTemp += it
                    }
                    mainTemp += CameraSettingItemCreator.GENERAL_SETTINGS.createItem()
                    if (!dev.isShare) {
                        subTemp += CameraSettingItemCreator.DEVICE_SHARE.createItem()
                    }
                    subTemp += CameraSettingItemCreator.ABOUT_DEVICE.createItem()
                    subTemp += CameraSettingItemCreator.USAGE_GUIDE.createItem()
                    mainItems.postValue(mainTemp)
                    subItems.postValue(subTemp)
                    // The power item is added only when the device reports "244"; motion detection
                    // is always added, and sound detection only when "139" is present.
                    if (dev.dps?.get("244") != null) {
                        priorityTemp += CameraSettingItemCreator
                            .POWER_MANAGER.createItem()
                    }
                    priorityTemp += CameraSettingItemCreator.MOTION_DETECTION.createItem()
                    if (dev.dps?.get("139") != null) {
                        priorityTemp += CameraSettingItemCreator.SOUND_DETECTION.createItem()
                    }
                    priorityItems.postValue(priorityTemp)
                }
            } else {
                // Offline or upgrading: main and priority are posted empty, which makes their
                // observers hide those grids.
                val subTemp = arrayListOf<CameraSettingItem>()
                if (!dev.isShare) {
                    subTemp += CameraSettingItemCreator.DEVICE_SHARE.createItem()
                }
                subTemp += CameraSettingItemCreator.ABOUT_DEVICE.createItem()
                subTemp += CameraSettingItemCreator.USAGE_GUIDE.createItem()
                subItems.postValue(subTemp)
                mainItems.postValue(arrayListOf())
                priorityItems.postValue(arrayListOf())
            }
        }

    }

    /**
     * Scoped to this fragment, so the lists live as long as the fragment and are not shared with
     * other screens.
     */
    private val stateHolder: TuyaDevSettingStateHolder by viewModels(ownerProducer = { this })

    /**
     * Restart and remove are re-enabled unconditionally, but the name stays locked unless the
     * device is online and not upgrading, matching the observers' editable rule.
     */
    override fun onLoadingDismissed() {
        viewBinding.tvRestart.isEnabled = true
        viewBinding.actionButton.isEnabled = true
        viewBinding.tvName.isEnabled =
            (viewModel.online.value ?: false) && !(viewModel.deviceUpgrading.value ?: false)
        rvInterceptor.intercepting = false
    }

    override fun onLoadingShowing() {
        Log.i(tag(), "onLoadingPreShow: ")
        viewBinding.tvRestart.isEnabled = false
        viewBinding.actionButton.isEnabled = false
        viewBinding.tvName.isEnabled = false
        rvInterceptor.intercepting = true
    }

    /**
     * Asks for firmware info and starts listening for upgrade progress; release in onDestroy is
     * the matching teardown.
     */
    override fun onViewReady() {
        viewModel.requestFirmwareInfo()
        viewModel.registerUpgradeListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
        // exitKeepAlive runs whenever a device id was set, whether or not requestKeepAlive was
        // called for it.
        devId?.also {
            tuyaShareViewModel.exitKeepAlive(it)
        }
    }

    /**
     * When a hide/show transaction brings this fragment back, device info is fetched again, since
     * it may have changed on another screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.refreshDeviceInfo()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentTuyaDeviceSettingBinding.inflate(inflater, container, false)
    }

    override fun initFragmentLiveDataObserver(owner: LifecycleOwner) {
        // Keep-alive and status polling start only for a device whose dps contain "243"; the bare
        // return leaves the whole method, not just the lambda.
        arguments?.getString("intent_devId")?.also { id ->
            TuyaDevRepository.getDeviceById(id)?.also { dev ->
                dev.dps?.also {
                    if (!it.containsKey("243")) {
                        return
                    }
                    // Launched in the owner's lifecycle scope, so polling is cancelled with it;
                    // keep-alive is requested on the main thread before polling moves to IO.
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        tuyaShareViewModel.requestKeepAlive(id)
                        withContext(Dispatchers.IO) {
                            pollDeviceStatus(this@TuyaDeviceSettingFragment, id)
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        viewBinding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }
        // Opens the rename screen with the current device id and name; its result comes back
        // through onSharedEvent as a ModifyNameEvent.
        viewBinding.tvName.clickWithTimer {
            val bundle = Bundle()
            val param = UpdateDeviceInfoParam().apply {
                // The device cloud renames by device id, which the rename screen reads as its sn.
                sn = viewModel.deviceSettingData.devId.get()
                originName = viewModel.deviceSettingData.name.get()
                platform = 1
            }
            // The "update_device_param", "from" and "Station Name" keys are what the rename screen
            // is handed; renaming any of them here breaks that hand-off.
            bundle.putParcelable("update_device_param", param)
            bundle.putString("from", "fragment_device_setting")
            val stationName = getString(R.string.device_name)
            bundle.putString("Station Name", stationName)
            this@TuyaDeviceSettingFragment.jumpWithBundle("fragment_modify_name",
                bundle
            )
        }
        viewBinding.actionButton.clickWithTimer {
            // Remove confirmation: the red negative button performs the action through listener
            // code 0, while cancel only dismisses.
            val builder = CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(getString(R.string.warning))
                setMessage(getString(R.string.remove_device_confirm))
                setButtonStyle(CommonDialog.ButtonStyle.RED)
                setNegativeButton(
                    getString(R.string.remove),
                    TuyaDeviceSettingDialogListener(this@TuyaDeviceSettingFragment, 0)
                )
                setPositiveButton(getString(R.string.cancel), TuyaDismissListener(2))
                widthRatio = 0.8f
            }
            builder.create().show()
        }
        viewBinding.tvRestart.clickWithTimer {
            // Restart confirmation uses the same dialog shape, with listener code 1 for confirm.
            val builder = CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(getString(R.string.restart_tip))
                setNegativeButton(
                    getString(R.string.confirm),
                    TuyaDeviceSettingDialogListener(this@TuyaDeviceSettingFragment, 1)
                )
                setPositiveButton(getString(R.string.cancel), TuyaDismissListener(3))
                widthRatio = 0.8f
            }
            builder.create().show()

        }
    }

    /**
     * Order matters: the id goes to the view model and the holder before refresh(null), which
     * needs it and takes upgrade state from the bean.
     */
    override fun initData(bundle: Bundle?) {
        viewBinding.tvName.isSelected = true
        devId = arguments?.getString("intent_devId")
        viewModel.setDeviceId(devId)
        stateHolder.deviceId = devId
        stateHolder.refresh(null)
        viewBinding.tvName.text = viewModel.deviceSettingData.name.get()
        viewBinding.ivShareMark.isVisible = viewModel.getDeviceBean2()?.isShare == true

        // The category's large icon wins; the elvis falls back to the device's own iconUrl only
        // when no product or no bigIcon is found.
        SharedViewModel.findCategoryProduct(sharedViewModel, viewModel.getDeviceBean2()?.productId)
            ?.bigIcon?.also {
                Glide.with(requireContext()).load(it).into(viewBinding.imageView2)
            } ?: Glide.with(requireContext())
            .load(viewModel.getDeviceBean2()?.iconUrl).into(viewBinding.imageView2)

        // Each grid gets its own divider and setup; the setups receive the fragment so item clicks
        // can reach its view models.
        viewBinding.rvPriorityFunc.apply {
            grid()
            divider(DividerDecorationSetup(this@TuyaDeviceSettingFragment))
            priorityAdapter = setup(PriorityFuncListSetup(this@TuyaDeviceSettingFragment))

        }

        viewBinding.rvSetting.apply {
            grid()
            divider(SettingListDivider(this@TuyaDeviceSettingFragment))
            settingAdapter = setup(SettingListSetup(this@TuyaDeviceSettingFragment))


        }

        viewBinding.rvSetting2.apply {
            grid()
            divider(SecondSettingListDivider(this@TuyaDeviceSettingFragment))
            setting2Adapter = setup(InitRecyclerViewSetup(this@TuyaDeviceSettingFragment))
        }
        // One interceptor instance is shared by all three grids, so a single flag locks them
        // together during loading.
        viewBinding.rvSetting.addOnItemTouchListener(rvInterceptor)
        viewBinding.rvSetting2.addOnItemTouchListener(rvInterceptor)
        viewBinding.rvPriorityFunc.addOnItemTouchListener(rvInterceptor)

        // Initial battery visibility from the dp alone; the online observer later also requires
        // the device to be online.
        val hasBattery = viewModel.hasDp("145")
        viewBinding.batteryView.isVisible = hasBattery
        viewBinding.tvRemainingBattery.isVisible = hasBattery

    }

    // Picks the wifi icon: offline, or a strength level from a percentage (>= 0) or an RSSI value (< 0)
    private fun signalIcon(
        online: Boolean,
        wifiSignal: Int
    ): Int {
        return if (!online) {
            R.mipmap.ic_signal_offline
        } else {
            // Values of 0 and above are percentages, e.g. 70 gives level 1 and 85 gives level 2;
            // negative values are RSSI and are bucketed into three levels by WifiManager.
            if (wifiSignal >= 0) {
                when {
                    wifiSignal < 60 -> R.mipmap.wifi_signal_level_0
                    wifiSignal < 80 -> R.mipmap.wifi_signal_level_1
                    else -> R.mipmap.wifi_signal_level_2
                }
            } else {
                when (WifiManager.calculateSignalLevel(wifiSignal, 3)) {
                    1 -> R.mipmap.wifi_signal_level_1
                    2 -> R.mipmap.wifi_signal_level_2
                    else -> R.mipmap.wifi_signal_level_0
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // These dp and config changes alter how existing priority items render, so the whole
        // priority grid is redrawn without replacing its list.
        owner.observe(viewModel.offlineReminder) {
            priorityAdapter?.notifyDataSetChanged()
        }
        owner.observe(viewModel.dp134) {
            priorityAdapter?.notifyDataSetChanged()
        }
        owner.observe(viewModel.dp139) {
            priorityAdapter?.notifyDataSetChanged()
        }
        owner.observe(viewModel.videoRecordConfig) {
            priorityAdapter?.notifyDataSetChanged()
        }
        owner.observe(stateHolder.mainItemsLive) {
            settingAdapter?.models = it
            viewBinding.rvSetting.isVisible = it.isNotEmpty()
        }
        owner.observe(stateHolder.priorityItemsLive) {
            // The priority list is pushed through the RecyclerView extension rather than
            // priorityAdapter; an empty list hides the grid.
            viewBinding.rvPriorityFunc.models = it
            viewBinding.rvPriorityFunc.isVisible = it.isNotEmpty()
        }
        owner.observe(stateHolder.subItemsLive) {
            setting2Adapter?.models = it
            viewBinding.rvSetting2.isVisible = it.isNotEmpty()
        }
        // Editable means online and not upgrading; this observer and the upgrade observer each
        // read the other's current value, so whichever fires last leaves the header consistent.
        owner.observe(viewModel.online) { online ->
            val editable =
                online && !(viewModel.deviceUpgrading.value ?: false)
            viewBinding.imageView1.setImageResource(
                signalIcon(
                    online,
                    viewModel.signalStrength.value ?: DEFAULT_VALUE
                )
            )
            viewBinding.tvRestart.isVisible = editable
            viewBinding.tvName.isEnabled = editable
            viewBinding.layout.setBackgroundResource(
                if (editable) {
                    R.mipmap.tuya_setting_device_image
                } else {
                    R.color.transparent
                }
            )
            viewBinding.imageView2.alpha = if (editable) {
                1f
            } else {
                0.4f
            }
            // Rebuilds the lists with the known upgrade state; if that is still null, refresh
            // reads it from the bean.
            stateHolder.refresh(viewModel.deviceUpgrading.value)

            val hasBattery = viewModel.hasDp("145")
            // Battery views need both the dp and an online device, e.g. an offline device with
            // "145" hides them.
            viewBinding.batteryView.isVisible = online && hasBattery
            viewBinding.tvRemainingBattery.isVisible = online && hasBattery
        }
        // Signal updates only swap the icon; when offline it stays on the offline icon whatever
        // the value.
        owner.observe(viewModel.signalStrength) { wifiSignal ->
            val online = viewModel.online.value ?: false
            viewBinding.imageView1.setImageResource(signalIcon(online, wifiSignal))
        }
        owner.observe(viewModel.firmwareData) {
            setting2Adapter?.notifyDataSetChanged()
        }
        // Shows "shared by" only for a non-empty sharer name, formatted through the shared_by
        // string.
        owner.observe(stateHolder.shareBy.liveData) {
            if (it.isEmpty()) {
                viewBinding.tvShareBy.visibility = View.GONE
            } else {
                viewBinding.tvShareBy.visibility = View.VISIBLE
                viewBinding.tvShareBy.text = getString(R.string.shared_by, it)
            }
        }
        // Mirrors the online observer with the new upgrade flag, and also shows the upgrading
        // label.
        owner.observe(viewModel.deviceUpgrading) {
            viewBinding.tvUpgrading.isVisible = it
            val editable =
                !it && (viewModel.online.value ?: false)
            val online = viewModel.online.value ?: false
            viewBinding.imageView1.setImageResource(
                signalIcon(
                    online,
                    viewModel.signalStrength.value ?: DEFAULT_VALUE
                )
            )
            viewBinding.tvRestart.isVisible = editable
            viewBinding.tvName.isEnabled = editable

            viewBinding.layout.setBackgroundResource(
                if (editable) {
                    R.mipmap.tuya_setting_device_image
                } else {
                    R.color.transparent
                }
            )
            viewBinding.imageView2.alpha = if (editable) {
                1f
            } else {
                0.4f
            }
            stateHolder.refresh(it)

        }
        // Any dp change can add or remove items (privacy, direction, record, power, sound), so the
        // lists are rebuilt.
        owner.observe(viewModel.dpsChanged) {
            stateHolder.refresh(viewModel.deviceUpgrading.value)
        }
        // Requests the wifi signal on IO right away and then every 60 000 ms, until the owner's
        // lifecycle scope is cancelled.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                viewModel.requestWifiSignal()
                delay(60 * 1000)
            }
        }
        owner.observe(viewModel.dp145) {
            viewBinding.batteryView.setBatteryPercentage(it)
            // Battery text is the integer followed by the percent_sign string, e.g. 80 becomes
            // "80" plus that sign.
            viewBinding.tvRemainingBattery.text = String.format("%d%s", it, getString(R.string.percent_sign))
        }
        owner.observe(viewModel.dp146) {
            // Charging state only changes the battery drawing, not the text.
            viewBinding.batteryView.setIsCharging(it)
        }
        owner.observe(viewModel.videoRecordConfig) {
            priorityAdapter?.notifyDataSetChanged()
        }
    }

}
