/*
 * Shows a selectable list of the main account's devices, with their child devices nested, so the
 * user can pick which ones to share; devices already shared, passed in the arguments, come back
 * preselected. processLogic builds the list from XmDevRepository and the already-shared devices,
 * initView binds the nested lists and handles taps, and the confirm button passes the chosen
 * unshared devices to onSharedDevicesSelected. A running count of selected entries lives in
 * BaseDevShareAddDevStateHolder, and its value enables or disables the confirm button. When
 * filterSharedDeviceSn is set, the list is cut down to that device or the parent holding it; taps
 * are handled only when that device is a station.
 */
package com.valvodex.setting.ui.devshare.xm

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.modular.http.bean.InviteState
import com.valvodex.modular.http.bean.devshare.SharedDev
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.viewmodel.State
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentDevShareAddDevBinding
import com.valvodex.setting.databinding.ItemDevShareCommondRvBinding
import com.valvodex.setting.databinding.ItemDevShareCommondRvDevBinding
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import unnamed.orDefault

abstract class BaseDevShareAddDevFragment : BaseFragment<FragmentDevShareAddDevBinding>() {

    /**
     * Filled from the "filter_shared_device_sn" argument in initView; null or empty means no
     * filter. processLogic and every click check read it, so they rely on initView having run
     * first.
     */
    var filterSharedDeviceSn: String? = null

    /**
     * Lazy delegate; getStateHolder resolves it to the fragment-scoped state holder.
     */
    val viewModel = viewModels<BaseDevShareAddDevStateHolder>()

    /**
     * 是否默认选中未共享的设备
     */
    var selectUnsharedAllowed = true

    abstract fun onSharedDevicesSelected(devices: ArrayList<SharedDeviceInfo>)

    abstract fun getEmptyText(): String

    fun getStateHolder() = viewModel.value

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDevShareAddDevBinding {
        return FragmentDevShareAddDevBinding.inflate(layoutInflater)
    }

    final override fun initListener() {
        mBinding.toolBar.setLeftClickListener {
            onClickFastBack()
        }

        // Collects only entries whose status is NO_SHARED. Children are examined only when their
        // parent is selected, so a selected child under an unselected parent is never passed on.
        mBinding.tvDevShareAddDevComfirm.clickWithTrigger {
            mBinding.devShareAddDevRv.models?.apply {
                // With no filter, or a station as the filter target, every selected unshared entry
                // qualifies; otherwise only the entry whose sn equals the filter.
                val filterEmpty = isFilterEmpty() || isStationDevice()
                val selected = ArrayList<SharedDeviceInfo>()
                forEach {
                    if (it is SharedDeviceInfo && it.isSelect) {
                        if (it.shareInfo.status == InviteState.NO_SHARED.value
                            && (filterEmpty || it.shareInfo.sn == filterSharedDeviceSn)
                        ) {
                            selected.add(it)
                        }
                        it.sharedChildList?.forEach { child ->
                            if (child.isSelect
                                && child.shareInfo.status == InviteState.NO_SHARED.value
                                && (filterEmpty || child.shareInfo.sn == filterSharedDeviceSn)
                            ) {
                                selected.add(child)
                            }
                        }
                    }
                }

                onSharedDevicesSelected(selected)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.toolBar.updateTitle(getEmptyText())
        mBinding.devShareAddDevPage.N(false)
        mBinding.devShareAddDevPage.M(false)

        filterSharedDeviceSn = arguments?.getString("filter_shared_device_sn")
        val recyclerView = mBinding.devShareAddDevRv
        recyclerView.linear()
        recyclerView.divider {
            setColor(this@BaseDevShareAddDevFragment.resources.getColor(com.calverex.sdk.log.R.color.transparent))
            setDivider(this@BaseDevShareAddDevFragment.resources.getDimension(R.dimen.dp0_5).toInt(), true)
            b = false
            c = true
        }
        recyclerView.setup {
            addType<SharedDeviceInfo>(R.layout.item_dev_share_commond_rv)
            onBind {
                if (itemViewType == R.layout.item_dev_share_commond_rv) {
                    val binding = getBinding<ItemDevShareCommondRvBinding>()
                    binding.setSelected(false)
                    val model = getModel<SharedDeviceInfo>()
                    binding.setDeviceInfo(model)
                    binding.setShareName(model.getDevice()?.let { device ->
                        device.product_icon.orDefault {
                            getSharedViewModel().getProductIcon(device.device_model) ?: ""
                        }
                    })

                    // A leaf row clears the nested adapter so a recycled holder does not keep
                    // showing another row's children.
                    if (model.sharedChildList.isNullOrEmpty()) {
                        binding.rvStationDev.adapter = null
                        binding.firstCheckBox.isEnabled = true
                    } else {
                        // 子设备选中状态变化影响父设备时刷新父设备条目
                        val notifyParent = {
                            notifyItemChanged(layoutPosition, "")
                        }
                        // A parent with children can only be checked while it is still unshared.
                        binding.firstCheckBox.isEnabled = model.shareInfo.status == InviteState.NO_SHARED.value
                        val stationRv = binding.rvStationDev
                        stationRv.linear()
                        stationRv.setup {
                            addType<SharedDeviceInfo>(R.layout.item_dev_share_commond_rv_dev)
                            onBind {
                                val childBinding = getBinding<ItemDevShareCommondRvDevBinding>()
                                val child = getModel<SharedDeviceInfo>()
                                childBinding.setChecked(false)
                                childBinding.setSharedDeviceInfo(child)
                                childBinding.checkBox.isEnabled = child.shareInfo.status == InviteState.NO_SHARED.value
                                childBinding.setDeviceName(child.getChild()?.let { childDevice ->
                                    childDevice.child_product_icon.orDefault {
                                        getSharedViewModel().getProductIcon(childDevice.child_model) ?: ""
                                    }
                                })
                            }

                            // Child taps are wired only without a filter or for a station target;
                            // otherwise child rows cannot be toggled.
                            if (isFilterEmpty() || isStationDevice()) {
                                onFastClick(R.id.desCheckBox) {
                                    val child = getModel<SharedDeviceInfo>()
                                    // Already-shared children ignore taps and stay as they are.
                                    if (child.shareInfo.status != InviteState.NO_SHARED.value) {
                                        return@onFastClick
                                    }

                                    child.isSelect = !child.isSelect
                                    getStateHolder().updateCount(child.isSelect, 1)
                                    // A parent that is unshared is selected exactly when at least
                                    // one child is; an already-shared parent is forced to
                                    // selected. If the parent's state flips, it is counted too and
                                    // its whole row is redrawn; otherwise only the child row is
                                    // redrawn.
                                    val parentSelected = model.isSelect
                                    model.isSelect = if (model.shareInfo.status == InviteState.NO_SHARED.value) {
                                        model.sharedChildList?.any { it.isSelect } == true
                                    } else {
                                        true
                                    }
                                    if (parentSelected != model.isSelect) {
                                        getStateHolder().updateCount(model.isSelect, 1)
                                        notifyParent()
                                    } else {
                                        notifyItemChanged(layoutPosition, "")
                                    }
                                }
                            }
                        }
                        stationRv.models = model.sharedChildList ?: arrayListOf()
                    }
                }
            }
            // Parent taps follow the same filter rule as child taps.
            if (isFilterEmpty() || isStationDevice()) {
                onFastClick(R.id.desCheckBox) {
                    val model = getModel<SharedDeviceInfo>()
                    if (model.shareInfo.status != InviteState.NO_SHARED.value) {
                        return@onFastClick
                    }

                    // Each child becomes selected when the parent is now selected; when the parent
                    // is deselected, unshared children are cleared but already-shared children
                    // stay selected. count starts at 1 for the parent and grows by one per child
                    // that flipped. For example, selecting a parent with three unselected unshared
                    // children gives updateCount(true, 4).
                    model.isSelect = !model.isSelect
                    var count = 1
                    model.sharedChildList?.forEach {
                        val selectBackup = it.isSelect
                        val parentState = it.shareInfo.status == InviteState.NO_SHARED.value
                        it.isSelect = !(parentState && !model.isSelect)

                        if (selectBackup != it.isSelect) {
                            count++
                        }
                    }
                    getStateHolder().updateCount(model.isSelect, count)
                    notifyItemChanged(layoutPosition, "")
                }
            }
        }
    }

    final override fun processLogic() {
        val list = arrayListOf<SharedDeviceInfo>()
        // Devices already shared by the owner; their sn values key the map below, children
        // included, so any entry can be looked up by deviceId.
        val selectedSharedDevices = arguments?.getParcelableArrayList<SharedDeviceInfo>("dev_share_add_dev_owner_already_shared_devs")
        val selectedSharedMap = hashMapOf<String?, SharedDeviceInfo>().apply {
            selectedSharedDevices?.forEach {
                put(it.shareInfo.sn, it)
                it.sharedChildList?.forEach { childInfo ->
                    put(childInfo.shareInfo.sn, childInfo)
                }
            }
        }

        // Walks the devices of every home, keeping only those the main account owns.
        XmDevRepository.xmDevsByHomeId.values.flatten().toMutableList().forEach { xmDevice ->
            with(xmDevice.deviceInfo) {
                if (DevShareComFunc.isMainAccount(this)) {
                    // 已共享且子设备也都已共享的设备不再展示
                    if (selectedSharedMap.containsKey(xmDevice.deviceId)
                        && xmDevice.childDevice?.any { !selectedSharedMap.containsKey(it.deviceId) } != true
                    ) {
                        return@forEach
                    }
                    // With a filter, keeps a device only if it is the target or one of its
                    // children is.
                    if (!isFilterEmpty() && xmDevice.deviceId != filterSharedDeviceSn) {
                        if (xmDevice.childDevice.orEmpty().none { it.deviceId == filterSharedDeviceSn }) {
                            return@forEach
                        }
                    }

                    val children = arrayListOf<SharedDeviceInfo>()
                    xmDevice.childDevice?.forEach {
                        // When the parent is not the filter target, only the matching child is
                        // added, as a fresh unselected entry.
                        if (!isFilterEmpty() && xmDevice.deviceId != filterSharedDeviceSn) {
                            if (it.deviceId == filterSharedDeviceSn) {
                                children.add(SharedDeviceInfo(SharedDev(sn = it.deviceId), it))
                            }
                            return@forEach
                        }
                        // Children that are already shared reuse their stored share info,
                        // refreshed with the current device and marked selected; others get a new
                        // entry keyed by deviceId.
                        children.add(selectedSharedMap[it.deviceId].run {
                            if (this != null) {
                                copy(deviceInfo = it, isSelect = true)
                            } else {
                                SharedDeviceInfo(SharedDev(sn = it.deviceId), it)
                            }
                        })
                    }
                    list.add(
                        (selectedSharedMap[xmDevice.deviceId].run {
                            if (this != null) {
                                copy(deviceInfo = xmDevice, isSelect = true, sharedChildList = children)
                            } else {
                                SharedDeviceInfo(SharedDev(sn = xmDevice.deviceId), xmDevice, sharedChildList = children)
                            }
                        })
                    )
                }
            }
        }
        mBinding.devShareAddDevPage.addData(list) { false }
        // An empty list sets limit to 0, shows the empty page and hides the confirm button.
        if (list.isEmpty()) {
            getStateHolder().limit = 0
            mBinding.devShareAddDevPage.showEmpty()
            mBinding.tvDevShareAddDevComfirm.isVisible = false
        } else {
            // The cap is the number of top-level entries plus the countNodes value of each.
            getStateHolder().limit = list.size.plus(list.sumOf { it.countNodes() })
            mBinding.tvDevShareAddDevComfirm.isVisible = true

            if (!isFilterEmpty()) {
                val filterSharedDeviceIterator = list.iterator()
                var count = 0
                while (filterSharedDeviceIterator.hasNext()) {
                    filterSharedDeviceIterator.next().run {
                        if (shareInfo.sn == filterSharedDeviceSn) {
                            // The target is selected unless it is unshared and
                            // selectUnsharedAllowed is false, so an already-shared target is
                            // always selected. Only unshared selections add to count, because
                            // already-shared entries are never passed on by confirm.
                            isSelect = !(!selectUnsharedAllowed && shareInfo.status == InviteState.NO_SHARED.value)
                            if (isSelect && shareInfo.status == InviteState.NO_SHARED.value) {
                                count++
                            }

                            sharedChildList?.forEach {
                                it.isSelect = !(!selectUnsharedAllowed && it.shareInfo.status == InviteState.NO_SHARED.value)
                                if (it.isSelect && it.shareInfo.status == InviteState.NO_SHARED.value) {
                                    count++
                                }
                            }
                        } else {
                            // When the target is a child, both that child and its parent are
                            // selected and both are counted, adding 2.
                            val child = sharedChildList?.firstOrNull {
                                it.shareInfo.sn == filterSharedDeviceSn
                            }
                            if (child != null) {
                                isSelect = true
                                child.isSelect = true
                                count = count.plus(2)
                            }
                        }
                    }
                }

                // Applies the preselection count once, after the whole list has been scanned.
                getStateHolder().updateCount(true, count)
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(getStateHolder().state.publicLiveData) {
            // Confirm stays disabled until at least one entry is counted.
            mBinding.tvDevShareAddDevComfirm.isEnabled = it > 0
        }
    }

    fun isFilterEmpty() = filterSharedDeviceSn.isNullOrEmpty()

    /**
     * False when there is no filter, when the device is not found in XmDevRepository, or when its
     * deviceInfo is missing.
     */
    fun isStationDevice(): Boolean =
        filterSharedDeviceSn?.let { XmDevRepository.findXmDevice(it) }?.deviceInfo?.isStation() ?: false

    open class BaseDevShareAddDevStateHolder : ViewModel() {
        /**
         * Starts at Int.MAX_VALUE, so decrements are effectively uncapped until processLogic sets
         * the real value.
         */
        var limit = Int.MAX_VALUE

        val state = State(0, true)

        /**
         * Selecting adds count and floors the result at 0; deselecting subtracts count and caps
         * the result at limit. For example, with current 3 and limit 5, updateCount(false, 1)
         * gives 2 and updateCount(true, 2) gives 5.
         */
        fun updateCount(selected: Boolean, count: Int) {
            val current = state.get() ?: 0
            val newCount = if (selected) {
                (current + count).coerceAtLeast(0)
            } else {
                (current - count).coerceAtMost(limit)
            }
            state.set(newCount)
        }
    }

    final override fun initViewModelObservers(owner: LifecycleOwner) {

    }
}
