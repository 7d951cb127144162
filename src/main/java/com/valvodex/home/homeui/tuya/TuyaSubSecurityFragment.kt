/*
 * Lists the security devices of the current home inside a parent fragment, keeping only devices
 * whose SDK data has dp "237" and a non-empty dp "233". Device lists come from the parent-scoped
 * TuyaHomeViewModel through devicesLiveDataView, and each list passes through updateDeviceList,
 * which fills the adapter and chooses among the list, the empty state and the no-support group. A
 * coroutine watches pushed dp updates, refreshing status text and rebuilding the list when a
 * device is not shown yet. A usage-guide dialog appears once per stored flag when HomeType.isTuya
 * or isTuyaShare accepts the current home and the fragment is visible.
 */
package com.valvodex.home.homeui.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentTuyaSecurityBinding
import com.valvodex.home.databinding.ItemTuyaSecurityDeviceListBinding
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.home.homeui.tuya.viewmodel.TuyaHomeViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.FunctionUsageGuideBean
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.UserGuideDialogUtil
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.JsonParser
import com.calverex.smart.home.sdk.ThingHomeSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TuyaSubSecurityFragment : BaseFragment<FragmentTuyaSecurityBinding>() {

    /**
     * Null until initData builds it, so updateDeviceList and the event collector use safe calls
     * and skip the adapter update if a list arrives earlier.
     */
    private var deviceAdapter: BindingAdapter? = null

    // 获取主页 ViewModel 实例
    private val homeViewModel: TuyaHomeViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaSecurityBinding {
        return FragmentTuyaSecurityBinding.inflate(inflater, container, false)
    }

    /**
     * A tap on contentLayout only posts true to the shared addDeviceEvent, leaving the reaction to
     * its observers, while the empty-state button navigates to the add-device type route directly.
     */
    override fun initListener() {
        mBinding.contentLayout.clickWithTimer {
            sharedViewModel.addDeviceEvent.postValue(true)
        }
        mBinding.llEmpty.addButton.clickWithTrigger {
            jump("fragment_select_add_device_type")
        }
    }

    override fun onViewReady() {
    }

    override fun initData(bundle: Bundle?) {
        // Each TuyaDeviceListItem is bound to the item layout through setDeviceListItem, and the
        // returned adapter is kept for later model replacement.
        deviceAdapter = mBinding.rvDevices.linear().setup {
            addType<TuyaDeviceListItem> { R.layout.item_tuya_security_device_list }
            onBind {
                val item = getModel<TuyaDeviceListItem>()
                val itemBinding = getBinding<ItemTuyaSecurityDeviceListBinding>()
                itemBinding.setDeviceListItem(item)
            }

            onClick(R.id.root_view) {
                val item = getModel<TuyaDeviceListItem>()

                // The live device bean is read from the SDK data instance at tap time. An unknown
                // or offline device ignores the tap with no message, an empty dp "233" shows the
                // check_network toast, and only otherwise does the detail page open with the devId
                // under "intent_devId".
                val deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(item.devId)
                if (deviceBean == null || !deviceBean.getIsOnline()) return@onClick
                val mode = deviceBean.dps?.get("233")?.toString()
                if (mode.isNullOrEmpty()){
                    showToastResId(R.string.check_network)
                    return@onClick
                }
                val bundle = Bundle()
                bundle.putString("intent_devId", item.devId)

                jumpWithBundle("fragment_tuya_security", bundle)
            }
        }
        // The list group starts visible until the first call to updateDeviceList decides between
        // the list and the no-support view.
        mBinding.groupList.visibility = View.VISIBLE
        mBinding.groupNoSupport.visibility = View.GONE
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // The title changes only for matching home types, but showUsageGuide runs on every
        // emission, including null, because it repeats the home-type check itself.
        observe(owner, sharedViewModel.currentHome) {
            if (it != null) {
                if (HomeType.isTuya(it.homeType)||HomeType.isTuyaShare(it.homeType)) {
                    mBinding.titleView.text = it.homeName
                }
            }
            showUsageGuide()
        }

        observe(owner, homeViewModel.devicesLiveDataView){
            updateDeviceList(it)
        }

        // Collection runs on Dispatchers.Default. Each event pairs a devId (first) with a JSON
        // string of changed dps (second), and only events naming dp 233, 234, 235 or 236 while a
        // matching home is current are handled.
        owner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                tuyaShareViewModel.deviceEvents.collect {
                    val currentHome = sharedViewModel.currentHome.value
                    if (HomeType.isTuya(currentHome?.homeType) || HomeType.isTuyaShare(currentHome?.homeType)) {
                        val jsonObject = JsonParser.parseString(it.second).asJsonObject
                        if (jsonObject.has("233") || jsonObject.has("234") || jsonObject.has("235") || jsonObject.has("236")) {
                            // The status text is refreshed on the matching item from
                            // homeViewModel.devices. A devId missing there makes this step do
                            // nothing.
                            val findItem = homeViewModel.devices.firstOrNull { item -> item.devId == it.first }
                            findItem?.updateStatusText()
                            // Reload the list when the device is not shown yet
                            val shownItem = deviceAdapter?.models?.firstOrNull { item ->
                                item is TuyaDeviceListItem && item.devId == it.first
                            }
                            // If the device is not in the adapter yet, the list is rebuilt from
                            // the latest LiveData value on the main thread, because
                            // updateDeviceList changes views and adapter models.
                            if (shownItem == null) {
                                withContext(Dispatchers.Main) {
                                    val devicesValue = homeViewModel.devicesLiveDataView.value
                                    updateDeviceList(devicesValue ?: emptyList())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: with A having dps {237, 233="1"}, B lacking 237 and C having 237 but no 233, only A
     * is kept. Input [B] gives an empty result from a non-empty list, so the no-support group
     * shows. An empty input keeps the list group and shows the empty-state view, and [A] shows the
     * list with the empty state hidden.
     */
    private fun updateDeviceList(devices: List<TuyaDeviceListItem>) {
        val dps = devices.filter {
            val device = ThingHomeSdk.getDataInstance().getDeviceBean(it.devId)?: return@filter false
            if (device.dps?.containsKey("237") != true) return@filter false
            val mode = device.dps?.get("233")?.toString()
            return@filter (!mode.isNullOrEmpty())
        }
        deviceAdapter?.models = dps
        if (dps.isEmpty() && devices.isNotEmpty()){
            mBinding.groupList.visibility = View.GONE
            mBinding.groupNoSupport.visibility = View.VISIBLE
        }else{
            mBinding.groupList.visibility = View.VISIBLE
            mBinding.groupNoSupport.visibility = View.GONE
            mBinding.llEmpty.rootView.visibility = if (devices.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Hide and show do not make the currentHome observer emit again, so the guide check repeats
     * each time the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden){
            showUsageGuide()
        }
    }

    /**
     * Returns early unless the home type matches and the fragment is visible, so a guide is not
     * shown for another home type or behind another fragment.
     */
    private fun showUsageGuide() {
        val currentHome = sharedViewModel.currentHome.value
        if ((!HomeType.isTuya(currentHome?.homeType)) && (!HomeType.isTuyaShare(currentHome?.homeType))) {
            return
        }
        if (isHidden()){
            return
        }
        //使用引导
        val decodeBool = MMKVUtils.getBoolean("show_security_usage_guide_ty", true)
        if (decodeBool){
            // The flag is cleared before the dialog opens, so a later observer emission or show
            // cannot open it a second time. The stored default of true means a first run shows the
            // six-page guide.
            MMKVUtils.putBoolean("show_security_usage_guide_ty",false)
            val imageViewList = listOf(
                FunctionUsageGuideBean(
                    R.mipmap.img_device_report_guide_security_3_1,
                    R.string.device_report_guide_security_title_3_1,
                    R.string.device_report_guide_security_desc_3_1
                ),
                FunctionUsageGuideBean(
                    R.mipmap.img_device_report_guide_security_3_2,
                    R.string.device_report_guide_security_title_3_2,
                    R.string.device_report_guide_security_desc_3_2
                ),
                FunctionUsageGuideBean(
                    R.drawable.ic_device_report_guide_gas,
                    R.string.device_report_guide_security_title_3_3,
                    R.string.device_report_guide_security_desc_3_3
                ),
                FunctionUsageGuideBean(
                    R.mipmap.img_device_report_guide_security_3_4,
                    R.string.device_report_guide_security_title_3_4,
                    R.string.device_report_guide_security_desc_3_4
                ),
                FunctionUsageGuideBean(
                    R.mipmap.img_device_report_guide_security_3_5,
                    R.string.device_report_guide_security_title_3_5,
                    R.string.device_report_guide_security_desc_3_5
                ),
                FunctionUsageGuideBean(
                    R.mipmap.img_device_report_guide_security_3_6,
                    R.string.device_report_guide_security_title_3_6,
                    R.string.device_report_guide_security_desc_3_6
                ),
            )
            UserGuideDialogUtil.showFunctionUsageGuideDialog(this, imageViewList)
        }
    }
}
