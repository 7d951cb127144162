/*
 * Builds the general settings screen for one Tuya device. The device id from the fragment
 * arguments is passed to TuyaDeviceSettingViewModel, and processLogic then builds a list of
 * setting items in GeneralSettingStateHolder from the device's data points, product id and
 * attribute bits; the layout and the RecyclerView read that list. LiveData observers push device
 * values into the same item objects held by the state holder. A coroutine then checks offline
 * reminder support and either removes that row or sets its checked state. A bottom sheet, built on
 * first use and backed by ModeSelSheetViewModel, offers one choice between one-way and two-way
 * intercom.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentModeSeleteSheetBinding
import com.valvodex.devices.databinding.FragmentTuyaGeneralSettingBinding
import com.valvodex.devices.datamodel.CameraSettingGroupItem
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.ModeSelStateBean
import com.valvodex.devices.viewmodel.common.ModeSelSheetViewModel
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.modular.viewmodel.State
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

@Route
class TuyaGeneralSettingFragment : BaseFragment<FragmentTuyaGeneralSettingBinding>() {

    companion object {

        const val ZERO_INDEX = 0x0
    }

    val stateHolder by viewModels<GeneralSettingStateHolder>()

    val modeSelSheetViewModel by viewModels<ModeSelSheetViewModel>()

    val deviceSettingViewModel by viewModels<TuyaDeviceSettingViewModel>()

    /**
     * Built once on first access, so the two options' checked flags reflect the intercom mode read
     * at that moment; later mode changes do not re-run this block.
     */
    val intercomModeBottomSheet by lazy {
        BottomSheetDialog(requireContext(), R.style.TransparentSheetDialog).apply {
            setOnDismissListener(GeneralSettingDismissListener(this@TuyaGeneralSettingFragment))
            FragmentModeSeleteSheetBinding.inflate(this@TuyaGeneralSettingFragment.layoutInflater)?.let { sheetBinding ->

                    setContentView(sheetBinding.root)
                    sheetBinding.setViewModel(modeSelSheetViewModel)

                    sheetBinding.imageView.clickWithTimer(
                        DismissSheetClick(this@TuyaGeneralSettingFragment)
                    )
                    sheetBinding.recyclerView.apply {
                        linear()
                        divider(BottomSheetDivider(this@TuyaGeneralSettingFragment))
                        setup(ModeSelSetupBlock(this@TuyaGeneralSettingFragment, sheetBinding)).apply {
                            // singleMode on the adapter returned by setup keeps at most one row
                            // selected, matching the two exclusive intercom modes.
                            singleMode = true
                        }
                    }

                    // Option ids 0 and 1 match the intercomMode values handled by the observer in
                    // initViewLiveDataObserver. An option is checked only when getIntercomMode's
                    // current value equals its id, so a null value checks neither option.
                    modeSelSheetViewModel.modeStates.set(
                        arrayListOf(
                            ModeSelStateBean(
                                0,
                                getString(R.string.intercom_one_way),
                                getString(R.string.intercom_one_way_desc)
                            ).apply {
                                checked.set(
                                    deviceSettingViewModel.getIntercomMode(
                                        deviceSettingViewModel.getDeviceBean()?.devId
                                    ).value == 0
                                )
                            },
                            ModeSelStateBean(
                                1,
                                getString(R.string.intercom_two_way),
                                getString(R.string.intercom_two_way_desc)
                            ).apply {
                                checked.set(
                                    deviceSettingViewModel.getIntercomMode(
                                        deviceSettingViewModel.getDeviceBean()?.devId
                                    ).value == 1
                                )
                            }
                        )
                    )
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaGeneralSettingBinding {
        val binding: FragmentTuyaGeneralSettingBinding = FragmentTuyaGeneralSettingBinding.inflate(layoutInflater)
        // Binding the state holder lets the layout read the setting items directly from it.
        binding.setStateHolder(stateHolder)
        return binding
    }

    override fun initData(bundle: Bundle?) {
        // Without an intent_devId argument, setDeviceId is not called at all.
        arguments?.getString("intent_devId")?.let {
            deviceSettingViewModel.setDeviceId(it)
        }
        mBinding.generalSettingRv.apply {
            linear()
            divider(RvDivider(this@TuyaGeneralSettingFragment))
            divider(DividerDecorationConfig(this@TuyaGeneralSettingFragment))
            setup(GeneralSettingListSetup(this@TuyaGeneralSettingFragment))
        }
    }

    override fun initView() {
        mBinding.toolBar.setLeftClickListener(TuyaFragmentClickListener(this, 7))
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // The row is found by the status LED id in the current list. If the list is null or has no
        // such row, as when the device lacks dp "101", the update is dropped.
        owner.observe(deviceSettingViewModel.dp101) { status ->
            (stateHolder.settingItems.value?.firstOrNull {
                it is CameraSettingItem && it.id == stateHolder.statusLed.id
            } as? CameraSettingItem)?.checked?.set(status)
        }
        owner.observe(deviceSettingViewModel.intercomModeLive) {
            // Mode values other than 0 or 1 leave the previous subtitle in place.
            when (it.intercomMode) {
                0 -> {
                    stateHolder.intercomMode.subTitle.set(
                        getString(R.string.intercom_one_way)
                    )
                }
                1 -> {
                    stateHolder.intercomMode.subTitle.set(
                        getString(R.string.intercom_two_way)
                    )
                }
            }
        }
        owner.observe(deviceSettingViewModel.dp161) {
            stateHolder.motionTrackingItem.checked.set(it)
        }

        owner.observe(deviceSettingViewModel.dp241) {
            stateHolder.wifiBoost.checked.set(it)
        }

        // When Wi-Fi info arrives, switchOn is cleared, undoing the flag set in processLogic while
        // no SSID was known, and the SSID becomes the subtitle; that SSID may be null.
        owner.observe(deviceSettingViewModel.wifiInfo) {
            stateHolder.currentWifi.switchOn.set(false)
            stateHolder.currentWifi.subTitle.set(it?.ssid)
        }
    }

    override fun processLogic() {
        // Items are added in display order: status LED, offline reminder, storage, intercom mode,
        // then the Wi-Fi group last.
        val settingItems = ArrayList<Any>()
        if (deviceSettingViewModel.hasDp("101")) {
            settingItems.add(stateHolder.statusLed)
        }
        settingItems.add(stateHolder.offlineReminder)
        if (deviceSettingViewModel.hasDp("110")) {
            settingItems.add(stateHolder.storage)
        }

        val deviceBean = deviceSettingViewModel.getDeviceBean()
        // A null bean counts as not S1_LITE, so intercom mode is shown. Because the test at the
        // S1_LITE check below uses == against the same pid, exactly one of intercom mode and the
        // Wi-Fi signal test is added.
        if (deviceBean?.productId != TuyaDeviceProduct.S1_LITE.pid) {
            settingItems.add(stateHolder.intercomMode)
        }

        val wifiSettingItems = ArrayList<CameraSettingItem>()
        // Tests bit 12, since 0x1000 equals 4096. For example, devAttribute 0x1003 masks to 0x1000
        // and passes, while 0x0FFF masks to 0 and fails. A null bean counts as 0.
        if (((deviceBean?.devAttribute ?: 0L) and 0x1000L) == 4096L) {
            wifiSettingItems.add(stateHolder.currentWifi)
            // switchOn stays true until the wifiInfo observer clears it after getCurrentWifiInfo
            // has been called.
            if (stateHolder.currentWifi.subTitle.get().isNullOrEmpty()) {
                stateHolder.currentWifi.switchOn.set(true)
            }
            deviceSettingViewModel.getCurrentWifiInfo()
        }
        if (deviceSettingViewModel.getDeviceBean()?.productId == TuyaDeviceProduct.S1_LITE.pid) {
            wifiSettingItems.add(stateHolder.testWifiSignal)
        }
        if (deviceSettingViewModel.hasDp("241")) {
            wifiSettingItems.add(stateHolder.wifiBoost)
        }

        // The Wi-Fi group is added only when it holds at least one entry, so otherwise no Wi-Fi
        // section appears.
        if (wifiSettingItems.isNotEmpty()) {
            stateHolder.wifiGroupItem.items.set(wifiSettingItems)
            settingItems.add(stateHolder.wifiGroupItem)
        }
        stateHolder.settingItems.set(settingItems)
        // The list is published first and adjusted only after the checks in this coroutine return,
        // so the offline reminder row can appear before it is removed.
        lifecycleScope.launch {
            if (!deviceSettingViewModel.getOfflineReminderSupportStatus()) {
                val items = stateHolder.settingItems.value ?: arrayListOf()
                // removeIf edits the current list in place, and the same list is then passed to
                // set again.
                items.removeIf(OfflineReminderItemFilter(this@TuyaGeneralSettingFragment)::invoke)
                stateHolder.settingItems.set(items)
            } else {
                ((stateHolder.settingItems.value ?: arrayListOf())
                    .firstOrNull {
                        // If the offline reminder row is absent or the list is null, nothing is
                        // set.
                        it is CameraSettingItem && it.id == stateHolder.offlineReminder.id
                    } as? CameraSettingItem)?.checked
                    ?.let { checked ->
                        checked.set(deviceSettingViewModel.getOfflineReminderStatus())
                    }
            }
        }
    }

    /**
     * Because it is a ViewModel, these item objects outlive configuration changes. The same
     * instances are shared by the list, the bound layout and the observers that update them.
     */
    open class GeneralSettingStateHolder : ViewModel() {

        @JvmField
        val settingItems = State<MutableList<Any>>(ArrayList(), false)

        /**
         * Each item is created by its factory on first access and then reused, so observers that
         * update statusLed change the very object placed in settingItems.
         */
        val statusLed by lazy(StatusLedItemFactory)
        val motionTrackingItem by lazy(MotionTrackingItemFactory)
        val storage by lazy(StorageItemFactory)
        val intercomMode by lazy(IntercomModeItemFactory)
        val offlineReminder by lazy(OfflineReminderItemFactory)
        val wifiBoost by lazy(WifiBoostItemFactory)
        val wifiGroupItem by lazy(WifiGroupItemFactory)
        val currentWifi by lazy {
            CameraSettingItem(
                7,
                R.string.tAccountTypeWifi_92336,
                5
            )
        }
        val testWifiSignal by lazy(TestWifiSignalItemFactory)
    }
}
