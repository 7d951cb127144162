/*
 * Shows the device list of the current Tuya or shared Tuya home and routes each row action to
 * another screen through the router. Device data comes from three flows collected on
 * Dispatchers.Default: whole lists go through emitDevices, status events through handleDeviceEvent
 * and data point updates through handleDps. Each of these writes into the parent-scoped
 * TuyaHomeViewModel. Its devicesLiveDataView LiveData then feeds the adapter built in initData.
 * The shared view model supplies the current home, the banner and the unread counts, and lifecycle
 * hooks ask it for refreshes.
 */
package com.valvodex.home.homeui.tuya

import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.simpleTag
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentSubHomeBinding
import com.valvodex.home.databinding.ItemTuyaHomeDeviceListBinding
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.home.homeui.tuya.viewmodel.TuyaHomeViewModel
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.TuyaDeviceStatusEvent
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.request.MessageCenterRequest
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.utils.ImageLoader
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TuyaSubHomeFragment : BaseFragment<FragmentSubHomeBinding>() {
    /**
     * Set by the setup block in initData. The device list observer writes models through it with a
     * safe call, so an emission that arrives while it is still null is dropped.
     */
    var adapter: BindingAdapter? = null
    /**
     * Owned by the parent fragment, so the device list lives as long as the parent and is shared
     * with any fragment that uses the same owner.
     */
    val tuyaHomeViewModel by viewModels<TuyaHomeViewModel>({ requireParentFragment() })
    /**
     * Passed to ImageLoader with every thumbnail load, so all rows share this one value.
     */
    var loadTag = "tag"

    /**
     * Only REFRESH_HOME_UI is handled. It rebinds every row without replacing the model list,
     * which rereads the MMKV thumbnail for each row.
     */
    override fun onDataRefresh(type: SharedViewModel.RefreshType) {
        when (type) {
            SharedViewModel.RefreshType.REFRESH_HOME_UI -> {
                mBinding.rvDevices.bindingAdapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    override fun onViewReady() {
        sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_MSG_CENTER_UNREAD_MSG)
    }

    /**
     * Show and hide transitions call this instead of onResume, so becoming visible again
     * re-requests share invites and unread counts here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_SHARE_INVITE)
            sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_MSG_CENTER_UNREAD_MSG)
        }
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_MSG_CENTER_UNREAD_MSG)
    }

    override fun onSharedEvent(event: SharedViewModel.IEvent?) {

    }

    override fun initDataObservers(owner: LifecycleOwner) {

    }

    /**
     * Uses the fragment's layoutInflater and a null parent and ignores both arguments, so the root
     * gets no layout params from the container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubHomeBinding = FragmentSubHomeBinding.inflate(layoutInflater, null, false)

    override fun initView() {
        mBinding.ivAddDevice.clickWithTimer {
            jump("fragment_select_add_device_type")
        }
        mBinding.llEmpty.refreshButton.clickWithTimer { mBinding.page.p() }
        mBinding.llEmpty.addButton.clickWithTimer {jump("fragment_select_add_device_type") }
        mBinding.ivMessageCenter.clickWithTimer {
            jump("fragment_message_center")
        }
        // A tap posts a refresh only while the refresh layout is idle in RefreshState.None. Taps
        // during a pull or a load do nothing.
        mBinding.contentLayout.clickWithTimer {
            if (mBinding.page.getState() == RefreshState.None) {
                sharedViewModel.refreshLiveData.postValue(true)
            }
        }
        mBinding.ivOrderDev.clickWithTimer {
                // Does nothing when there is no current home. Otherwise the home id goes to the
                // order screen under key_home_id.
                sharedViewModel.getCurrentHome()?.let {
                    val intent = Bundle()
                    intent.putString("key_home_id", it.homeId)
                    jumpWithBundle("fragment_dev_order", intent)
                }
        }
        mBinding.ivCustom.clickWithTimer {
            // Runs only when both the banner and its url exist, then reports the banner id as
            // text. A null id is reported as the string "null".
            sharedViewModel.bannerDataAlias.value?.let {
                it.url?.let { url ->
                    jumpWithBundle("fragment_common_web", Bundle().apply { putString("websocket_url", url) })
                    sharedViewModel.reportBannerEvent("${sharedViewModel.bannerDataAlias.value?.id}")
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        mBinding.page.run {
            // Pull to refresh asks for a full home reload plus unread counts. This handler does
            // not touch the list itself.
            onRefresh {
                sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
                sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_MSG_CENTER_UNREAD_MSG)
            }
        }
        mBinding.rvDevices.run {
            linear()
            // The spacing comes from list_item_spacing and is used both between rows and as side
            // margins, drawn transparent. There is also a gap before the first row and after the
            // last.
            divider {
                val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.list_item_spacing)
                setDivider(dimensionPixelSize, false)
                setColor(resources.getColor(com.calverex.sdk.log.R.color.transparent))
                setMargin(dimensionPixelSize, baseItemStart = true, baseItemEnd = true)
                startVisible = true
                endVisible = true
            }
            this@TuyaSubHomeFragment.adapter = setup {
                addType<TuyaDeviceListItem>(R.layout.item_tuya_home_device_list)
                onBind {
                    val item = getModel<TuyaDeviceListItem>()
                    val dataBinding = getBinding<ItemTuyaHomeDeviceListBinding>()
                    // The thumbnail cache key is the prefix plus the device id, so device abc
                    // reads live_THUMBNAILabc from MMKV. The same mipmap is passed as both of the
                    // last two arguments, and the size argument falls back to 0 once the fragment
                    // has no context.
                    val url = "live_THUMBNAIL" + item.devId
                    val thumbnail = MMKVUtils.getString(url)
                    dataBinding.setDeviceListItem(item)
                    ImageLoader.loadImageWithFallback(
                        activity,
                        thumbnail,
                        dataBinding.ivThumbnail,
                        context?.resources?.getDimension(R.dimen.dimen_12dp)?.toInt() ?: 0,
                        loadTag,
                        R.mipmap.ybr_img_28,
                        R.mipmap.ybr_img_28
                    )
                }

                onClick(R.id.thumbnail_view) {
                    getModel<TuyaDeviceListItem>().let {
                        // Live view opens only for a device that is online and not upgrading. It
                        // shares the fragment_tuya_p2p route with playback and differs only in
                        // key_destination_path.
                        if ( it.isOnline.get() && !it.isUpgrading.get()) {
                            val bundle = Bundle().apply {
                                putString("intent_devId", it.devId)
                                putString(
                                    "key_destination_path",
                                    "fragment_tuya_live"
                                )
                            }
                            jumpWithBundle("fragment_tuya_p2p", bundle)
                        }
                    }
                }

                onClick(com.calverex.sdk.log.R.id.iv_more) {
                    val item = getModel<TuyaDeviceListItem>()
                    val bundle = Bundle().apply {
                        putString("intent_devId", item.devId)
                    }
                    jumpWithBundle("fragment_tuya_device_setting", bundle)
                    // Opening settings clears the row's more-dot flag on the model itself.
                    item.showMoreDot.set(false)
                }

                onClick(R.id.offlineTv) {
                    val urlManager = UrlManager
                    val bundle = Bundle()
                    // Every row opens the same offline help document, and the row model is never
                    // read.
                    bundle.putString("websocket_url", urlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_INDEPENDENT_DEVICE_OFFLINE))
                    bundle.putString("title", resources.getString(R.string.help_alert12))
                    jumpWithBundle("fragment_web_document", bundle, true)
                }

                onClick(R.id.tuya_offlineLogBtn) {
                    val model = getModel<TuyaDeviceListItem>()
                    val bundle = Bundle().apply {
                        putString("msgSrcId", model.devId)
                        putString("title", getString(R.string.device_un_enable_reason))
                    }
                    jumpWithBundle("fragment_tuya_dev_event", bundle)
                }

                onClick(R.id.tuya_cap) {
                    // Playback needs only the online flag, so unlike live view it also opens for a
                    // device that is upgrading.
                    if (getModel<TuyaDeviceListItem>().isOnline.get()){
                        val item = getModel<TuyaDeviceListItem>()
                        val bundle = Bundle().apply {
                            putString("intent_devId", item.devId)
                            putString(
                                "key_destination_path",
                                "fragment_tuya_play_back"
                            )
                        }
                        jumpWithBundle("fragment_tuya_p2p", bundle)
                    }
                }
            }
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        observe(owner, sharedViewModel.homeDataCenter.refreshErrorMsg) {
            mBinding.page.H(false, false)
        }
        observe(owner, tuyaHomeViewModel.devicesLiveDataView) {
            val refreshLayout = mBinding.page
            refreshLayout.showContent()
            // Replaces the whole model list. The empty view shows exactly when the new list is
            // empty.
            adapter?.models = it
            mBinding.llEmpty.rootView.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
        }
        observe(owner, sharedViewModel.currentHome) {
            // The order button shows only for a Tuya home the user owns. A shared Tuya home still
            // updates the title but hides the button, and a null home hides the button and leaves
            // the title unchanged.
            mBinding.ivOrderDev.isVisible = HomeType.isTuya(it?.homeType) && (it?.isOwner() ?: false)
            if (it != null) {
                if (HomeType.isTuya(it.homeType) || HomeType.isTuyaShare(it.homeType)) {
                    mBinding.titleView.text = it.homeName
                }
            }
        }

        observe(owner, sharedViewModel.homeDataCenter.messageCenterRequest.unreadMsgList) {
            // An empty or missing list counts as no unread messages, which hides the dot.
            val hasUnRead = it.orEmpty().any { s -> s.unReadCount > 0 }.apply {
                AppLog.log(Log.DEBUG, this@TuyaSubHomeFragment.logTag(), "未读消息存在？$this")
            }
            mBinding.mesCenterDot.isVisible = hasUnRead
        }

        observe(owner, sharedViewModel.bannerDataAlias) {
            // The custom icon is visible whenever a banner exists, even without imgUrl; in that
            // case no image is loaded into it.
            mBinding.ivCustom.isVisible = (it != null)
            it?.let { data ->
                data.imgUrl?.let {
                    Glide.with(requireContext()).load(it).into(mBinding.ivCustom)
                }
            }

        }

        // 聚合设备列表
        owner.lifecycleScope.launch {
            // Each collector runs off the main thread inside lifecycleScope and is cancelled when
            // the owner is destroyed. emitDevices switches back to Main itself before touching
            // views.
            withContext(Dispatchers.Default) {
                tuyaShareViewModel.deviceListFlow.collect { list ->
                    emitDevices(list)
                }
            }
        }

        // 单设备事件
        owner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                tuyaShareViewModel.deviceStatusFlow.collect { event ->
                    handleDeviceEvent(event)
                }
            }
        }

        // DPS 更新
        owner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                tuyaShareViewModel.deviceEvents.collect { (devId, dps) ->
                    handleDps(devId, dps)
                }
            }
        }
    }

    private suspend fun emitDevices(list: List<DeviceBean>) {

        // Copies the list so that sorting never reorders the list the flow emitted.
        val data = list.toMutableList()
        DeviceUtil.sortByHomeDisplayOrder(data)
        tuyaHomeViewModel.updateDeviceList(data)
        withContext(Dispatchers.Main) {
            mBinding.page.H(true, false)
        }
    }

    private suspend fun handleDeviceEvent(event: TuyaDeviceStatusEvent) {
        // Type 0 drops the device, but only while the current home is Tuya or shared Tuya. Type 1
        // refreshes its state, type 2 resyncs its online flag, and any other type is ignored.
        when (event.type) {
            0 ->{
                AppLog.log(Log.WARN, simpleTag, "device is removed: ${event.devId}")
                val home = sharedViewModel.getCurrentHome()
                if (HomeType.isTuya(home?.homeType) || HomeType.isTuyaShare(home?.homeType)) {
                    tuyaHomeViewModel.removeDevice(event.devId)
                }
            }
            1->{
                AppLog.log(Log.WARN, simpleTag, "device data change: ${event.devId}")
                tuyaHomeViewModel.refreshDeviceState(event.devId)
            }
            2-> {
                AppLog.log(Log.WARN, simpleTag, "device online change: ${event.devId}" )
                // A device id missing from the list is ignored. A device without a bean is marked
                // offline.
                tuyaHomeViewModel.devices.firstOrNull { it.devId == event.devId }?.let {
                    it.isOnline.set(it.getDeviceBean()?.isOnline ?: false)
                }
            }
        }
    }

    /**
     * Updates for other home types are ignored. dpsJson must be a JSON object, because Gson's
     * asJsonObject throws for anything else.
     */
    private fun handleDps(devId: String, dpsJson: String) {

        val home = sharedViewModel.getCurrentHome()
        if (HomeType.isTuya(home?.homeType) || HomeType.isTuyaShare(home?.homeType)) {
            val json = JsonParser.parseString(dpsJson).asJsonObject

            if (json.has("105")) {
                tuyaHomeViewModel.refreshDeviceState(devId)
            }

            // The values are reread from the device bean's dps, not from dpsJson, so the bean must
            // already hold the new data. Key 145 counts only when it is stored as an Int,
            // otherwise progress is 0; a progress of 7 sets progressLow and 10 does not. Key 146
            // goes through toString and toIntOrNull, so 12 or "12" gives 12 but 12.0 gives 0. If
            // appContext is null, the text ends in "null", as in 7null.
            if (json.has("145") || json.has("146")) {
                tuyaHomeViewModel.devices.find { it.devId == devId }?.let {
                    it.progress.set(it.getDeviceBean()?.dps?.get("145") as? Int ?: 0)
                    it.progressLow.set(it.progress.get() < 10)
                    it.dps146Value.set(it.getDeviceBean()?.dps?.get("146")?.toString()?.toIntOrNull() ?: 0)
                    it.progressText.set(String.format("%d%s", it.progress.get(), BaseApplication.appContext?.getString(R.string.butler_model18)))
                }
            }
        }
    }

    companion object{
        const val initialCount = 0
    }
}
