package com.valvodex.home.homeui.xm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.databinding.FragmentSubHomeBinding
import com.valvodex.home.databinding.ItemDevicesStationListBinding
import com.valvodex.home.homeui.xm.viewmodel.data.XmHomeViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch

/**
 * The home tab of an XM home: its devices, stations with their children, the home banner, and the add,
 * order and message buttons (with the unread dot). The rows are set up by the InitRecyclerView* and Child* handlers.
 */
class SubHomeFragment : BaseFragment<FragmentSubHomeBinding>() {
    /** Shared with the other tabs of the home screen. */
    val homeViewModel: XmHomeViewModel by activityViewModels()

    /** Tag under which this list loads its thumbnails. */
    val refreshTag = "tag"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubHomeBinding =
        FragmentSubHomeBinding.inflate(layoutInflater, null, false)

    override fun initView() {
        mBinding.ivAddDevice.clickWithTimer { jump("fragment_select_add_device_type") }
        mBinding.llEmpty.refreshButton.clickWithTimer { mBinding.page.p() }
        mBinding.llEmpty.addButton.clickWithTimer { jump("fragment_select_add_device_type") }
        mBinding.ivMessageCenter.clickWithTimer { jump("fragment_message_center") }
        mBinding.titleView.clickWithTimer { sharedViewModel.showHomeListPop.postValue(true) }
        mBinding.ivOrderDev.clickWithTimer {
            sharedViewModel.getCurrentHome()?.let {
                jumpWithBundle("fragment_dev_order", Bundle().apply { putString("key_home_id", it.homeId) })
            }
        }
        // The home banner opens its page, as on a device-cloud home.
        mBinding.ivCustom.clickWithTimer {
            sharedViewModel.bannerDataAlias.value?.let { banner ->
                banner.url?.let {
                    jumpWithBundle("fragment_common_web", Bundle().apply { putString("websocket_url", it) })
                    sharedViewModel.reportBannerEvent("${banner.id}")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The message button's dot shows the unread count asked for each time home shows.
        sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_MSG_CENTER_UNREAD_MSG)
    }

    override fun initData(bundle: Bundle?) {
        mBinding.page.onRefresh(InitRecyclerViewRefresh(this))
        mBinding.rvDevices.linear().divider(InitRecyclerViewDivider(this)).setup(InitRecyclerViewBlock(this))
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        observe(owner, sharedViewModel.homeDataCenter.refreshErrorMsg) {
            mBinding.page.H(false, false)
        }
        observe(owner, homeViewModel.deviceItems) {
            mBinding.page.showContent()
            mBinding.rvDevices.bindingAdapter.models = it
            mBinding.llEmpty.rootView.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
        }
        observe(owner, sharedViewModel.currentHome) {
            mBinding.ivOrderDev.isVisible = HomeType.isXm(it?.homeType) && (it?.isOwner() ?: false)
            if (it != null && HomeType.isXm(it.homeType)) {
                mBinding.titleView.text = it.homeName
            }
        }
        observe(owner, sharedViewModel.homeDataCenter.messageCenterRequest.unreadMsgList) {
            mBinding.mesCenterDot.isVisible = it.orEmpty().any { msg -> msg.unReadCount > 0 }
        }
        observe(owner, sharedViewModel.bannerDataAlias) { banner ->
            mBinding.ivCustom.isVisible = banner != null
            banner?.imgUrl?.let { Glide.with(requireContext()).load(it).into(mBinding.ivCustom) }
        }
        owner.lifecycleScope.launch {
            sharedViewModel.getXmMqttResult().wakeUpResultFlow.collect(WakeupResultCollector(this@SubHomeFragment))
        }
        owner.lifecycleScope.launch {
            sharedViewModel.messageSendFlow.collect(PairResultCollector(this@SubHomeFragment))
        }
    }

    override fun onDataRefresh(type: SharedViewModel.RefreshType) {
        if (type == SharedViewModel.RefreshType.REFRESH_HOME_UI) {
            mBinding.rvDevices.bindingAdapter.notifyDataSetChanged()
        }
    }

    /** The adapter of a station row's child list, set up on first use. */
    fun getChildItemAdapter(binding: ItemDevicesStationListBinding): BindingAdapter =
        binding.stationList.adapter as? BindingAdapter
            ?: binding.stationList.linear().setup(ChildItemAdapterSetup(this))

    /** A header row of the device list. */
    class HoverItem(val title: String? = null)

    companion object {
        /** Makes child [position] of [device] the current device, for the screen opened next. */
        fun selectChild(fragment: SubHomeFragment, device: Device, child: Child, position: Int) {
            device.child_list?.forEachIndexed { index, it -> it.isSelect = index == position }
            fragment.xmShareViewModel.selectDevice(device, position)
            fragment.sharedViewModel.stringLiveData.value = child.child_sn
        }
    }
}
