/*
 * Shows a paged list of event messages for the current home and supports selecting and deleting
 * them. The refresh and load-more callbacks ask TuyaEventViewModel for messages. For shared homes
 * they also pass the device ids held by the parent fragment's TuyaHomeViewModel. Results arrive
 * through eventMessageData and are wrapped as SubEventBean rows. SubEventStateHolder holds the
 * shared selection state: selectMode follows the edit mode of the FgModuleSelectDelete helper, and
 * selectMap collects checked messages. The delete-state observer turns selectMap into a list of
 * msgSrcId values for deleteAlarmEvents.
 */
package com.valvodex.home.homeui.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentTuyaEventBinding
import com.valvodex.home.databinding.ItemTuyaEventBinding
import com.valvodex.home.homeui.tuya.viewmodel.TuyaEventViewModel
import com.valvodex.home.homeui.tuya.viewmodel.TuyaHomeViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.router.jumpWithBundle
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.b
import com.drake.brv.utils.f
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.message.MessageBean
import java.util.TimeZone

class TuyaSubEventFragment : BaseFragment<FragmentTuyaEventBinding>() {

    /**
     * Assigned in initView, so any listener or observer that reads it assumes initView has already
     * run; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var selectModel: FgModuleSelectDelete
    private val eventViewModel by viewModels<TuyaEventViewModel>()


    /**
     * Scoped to the parent fragment, so the device list is shared with it; requireParentFragment
     * throws if this fragment is not nested.
     */
    private val homeViewModel by viewModels<TuyaHomeViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Scoped to this fragment; every bound row receives this same instance through
     * binding.stateHolder.
     */
    private val stateHolder by viewModels<SubEventStateHolder>()

    override fun lazyLoad() {
        mBinding.page.P()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaEventBinding {
        // Inflates with the fragment's own layoutInflater and does not attach to the container, so
        // both parameters go unused.
        return FragmentTuyaEventBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        mBinding.imageView.clickWithTimer {
            selectModel.getSelectDeleteVm().setCheckedState(true)
        }
        mBinding.titleLayout.clickWithTimer {
            // The home list popup is requested only while the page's RefreshState is None, not
            // during a refresh or load.
            if (mBinding.page.state == RefreshState.None) {
                sharedViewModel.showHomeListPop.postValue(true)
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        selectModel = FgModuleSelectDelete(this, null, R.drawable.valvodex_45_select_delete_icon, getString(R.string.home_katakata_delete), 100)
        mBinding.page.onRefresh {

            // For shared homes the request uses selectedHome's id (or "" when there is none) plus
            // the current device ids, which is an empty set before the device list loads. For
            // other homes it uses currentHomeId and null devices. The first argument is true for
            // refresh and false for load-more.
            if (HomeType.isTuyaShare(sharedViewModel.currentHome.value?.homeType)) {
                eventViewModel.loadEventMessagesForever(
                    true, sharedViewModel.selectedHome()?.homeId ?: "", homeViewModel.devicesLiveDataView.value?.map {
                        it.devId
                    }?.toHashSet() ?: hashSetOf()
                )

            }else{
                eventViewModel.loadEventMessagesForever(
                    true,
                    sharedViewModel.currentHomeId(),
                    null
                )
            }


        }
        mBinding.page.onLoadMore {

            if (HomeType.isTuyaShare(sharedViewModel.currentHome.value?.homeType)) {
                eventViewModel.loadEventMessagesForever(
                    false, sharedViewModel.selectedHome()?.homeId ?: "", homeViewModel.devicesLiveDataView.value?.map {
                        it.devId
                    }?.toHashSet() ?: hashSetOf()
                )
            }else{
                eventViewModel.loadEventMessagesForever(
                    false,
                    sharedViewModel.currentHomeId(),
                    null
                )
            }
        }

        mBinding.tuyaRvEvent.run {
            f(15)
            setup {
                addType<SubEventBean>(R.layout.item_tuya_event)
                onBind {
                    val model = getModel<SubEventBean>()
                    val binding = getBinding<ItemTuyaEventBinding>()
                    binding.stateHolder = stateHolder
                    Glide.with(requireContext()).load(model.msg.icon).into(binding.ivIcon)

                    //时间
                    val timeStamp = DateUtil.parseDateToMillisDefault(model.msg.dateTime, "yyyy-M-d HH:mm")
                    timeStamp?.let {
                        binding.tvDateDay.text = DateUtil.formatMonthDayYear(it)
                        binding.tvTime.text = TimeUtils.formatTime(requireContext(), it)
                    }

                    binding.tvType.text = model.msg.msgTypeContent
                    binding.tvContent.text = model.msg.msgContent

                    binding.cbSelect.isChecked = model.isSelect


                    // The day header is hidden when this row and the previous one fall on the same
                    // day in the device time zone. For example, 23:50 followed by 00:10 on the
                    // next day shows it. An unparseable time counts as 0L.
                    if (modelPosition > 0) {
                        val preModel = getModel<SubEventBean>(modelPosition - 1)
                        val lastStamp = DateUtil.parseDateToMillisDefault(preModel.msg.dateTime, "yyyy-M-d HH:mm")
                        val lastTime = lastStamp ?: 0L
                        val currentTime = timeStamp ?: 0L
                        // 是否同一天
                        val sameDay = DateUtil.isSameDay(lastTime, currentTime, TimeZone.getDefault())
                        binding.tvDateDay.visibility = if(sameDay)  View.GONE else View.VISIBLE
                    }else{
                        binding.tvDateDay.visibility = View.VISIBLE
                    }

                }
                onFastClick(R.id.contentLayout) {
                    val data = getModel<SubEventBean>()
                    // In select mode a tap toggles the row through setChecked, which ends in
                    // onChecked below. Otherwise the detail screen opens with msgSrcId and the SDK
                    // device name, which is null for an unknown device.
                    if (stateHolder.selectMode.get()){
                        // 处于选择模式，将点击响应为选择或取消选择
                        val isChecked = data.isSelect.not()
                        setChecked(modelPosition, isChecked)
                    }else{

                        val bundle = Bundle()
                        bundle.putString("msgSrcId", data.msg.msgSrcId)
                        bundle.putString("title", ThingHomeSdk.getDataInstance().getDeviceBean(data.msg.msgSrcId)?.name)
                        jumpWithBundle("fragment_tuya_event_detail", bundle)
                    }

                }
                // Keeps three things in step: the row's isSelect, the helper's selected count, and
                // selectMap keyed by msg.id. notifyItemChanged then rebinds the checkbox.
                onChecked { index, checked, allChecked ->
                    val model = getModel<SubEventBean>(index)
                    model.isSelect = checked
                    // Passes a count of 1, the adapter's m() value and the new checked state.
                    selectModel.getSelectDeleteVm().changeSelectedCount(1, m(), model.isSelect)

                    if (checked) {
                        stateHolder.selectMap[model.msg.id] = model.msg
                    } else {
                        stateHolder.selectMap.remove(model.msg.id)
                    }

                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(sharedViewModel.currentHome) {
            // A null home shows an empty title.
            val name = it?.homeName ?: ""
            mBinding.titleView.text = name
        }
        owner.observe(sharedViewModel.currentBsHomeIdLiveData) {
        }
        // Runs on each device-list emission; shared-home requests read this list when they build
        // their device id set.
        owner.observe(homeViewModel.devicesLiveDataView) {
            mBinding.page.p()
        }
        owner.observe(eventViewModel.eventMessageData) {
            val list = it.datas.map { bean ->
                SubEventBean(bean.id, bean)
            }
            mBinding.page.addData(list) {
                val hasEvent = list.isNotEmpty()
                // When index exceeds PageRefreshLayout.x1 and rows arrived, select-all state 3 is
                // posted. Otherwise selectMap is cleared and state 2 is posted, which the
                // selectAllState observer maps to e(false).
                if ((mBinding.page.index > PageRefreshLayout.x1)){
                    if(hasEvent)
                        selectModel.getSelectDeleteVm().postSelectAllState(3)
                }else{
                    stateHolder.selectMap.clear()
                    selectModel.getSelectDeleteVm().postSelectAllState(2)
                }

                // With no new rows and m() at or below zero the page gets P(); otherwise
                // O(hasEvent). The lambda returns hasEvent to addData.
                if (hasEvent.not() && this.m() <= 0){
                    mBinding.page.P()
                }else{
                    mBinding.page.O(hasEvent)
                }
                hasEvent
            }
        }
        owner.observe(eventViewModel.deletedEventIds) { list ->

            showToastResId(R.string.home_delete_devices_toast_success)
            // Deleted ids are matched against msgSrcId, not msg.id, so every row from a deleted
            // source is dropped.
            val deletedIds = list.toSet()

            val adapter = mBinding.tuyaRvEvent.b()
            val models =
                adapter.v?.map { it as SubEventBean }?.toMutableList()
            models?.removeIf { deletedIds.contains(it.msg.msgSrcId) }
            // The selection is cleared before the filtered copy is handed to w().
            stateHolder.selectMap.clear()
            mBinding.tuyaRvEvent.b().w(models)
            if (models?.isEmpty() == true) {
                mBinding.page.p()
            }
            hideLoadingDialog()
        }
        owner.observe(eventViewModel.errorMessage) {
            // On error the page gets H(false, false) and the message is shown as a toast.
            mBinding.page.H(false, false)
            showToastMessage(it)
        }

        owner.observe(selectModel.getSelectDeleteVm().editModeLiveData) {

            // Drives the row layouts, which read selectMode through their stateHolder binding.
            stateHolder.selectMode.set(it)
        }

        owner.observe(selectModel.getSelectDeleteVm().selectAllState) {
            val recyclerView = mBinding.tuyaRvEvent
            val adapter: BindingAdapter = recyclerView.b()
            if (adapter.v != null) {
                // Only states 1 and 2 touch the adapter, and only when its list is non-null. Any
                // other value, such as 3, skips this, but updateSelectedCount still runs for every
                // value.
                when (it) {
                    1 -> adapter.e(true)
                    2 -> adapter.e(false)
                }
            }
            selectModel.getSelectDeleteVm().updateSelectedCount(adapter.m(), it) {

            }
        }
        owner.observe(selectModel.getSelectDeleteVm().deleteState) {
            // selectMap is keyed by msg.id, so one entry stands for each selected message, but the
            // msgSrcId list can repeat when several messages share a source.
            val selectTuyaIds = stateHolder.selectMap.values.map {
                it.msgSrcId
            }.toMutableList()

            eventViewModel.deleteAlarmEvents(selectTuyaIds.toMutableList())
        }
    }
    companion object {
        const val DEFAULT_MODE = 0
    }
    /**
     * selectMode is an ObservableBoolean exposed as a JvmField so data-binding layouts can read it
     * directly.
     */
    open class SubEventStateHolder : ViewModel() {
        @JvmField val selectMode = ObservableBoolean(false)
        val selectMap = HashMap<String,MessageBean>()
    }


    /**
     * Row model: isSelect is the mutable checkbox state, and data-class equality covers id, msg
     * and isSelect.
     */
    data class SubEventBean(
        val id: String,
        val msg: MessageBean,
        var isSelect: Boolean = false
    )
}
