/*
 * Shows the devices of the home passed in the "key_home" argument as a list. Each row is either a
 * single device or a device with a nested list of its children. initData picks the data source
 * from the home's type. For the XM type it filters devices already held by xmShareViewModel, fills
 * in product icons and writes rows straight into the fragment-scoped state holder. Otherwise it
 * asks the activity-scoped TuyaHomeMgrViewModel to load, and initViewLiveDataObserver maps the
 * result into rows. Tapping a row's main frame opens "fragment_move_dev" for that device.
 */
package com.valvodex.home.mgrui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentDevicesMgrBinding
import com.valvodex.home.databinding.ItemMgrDevicesRvMultiBinding
import com.valvodex.home.databinding.ItemMgrDevicesRvMultiDevBinding
import com.valvodex.home.databinding.ItemMgrDevicesRvSingleBinding
import com.valvodex.home.mgrui.viewmodel.TuyaHomeMgrViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.State
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

@Route
class DevicesMgrFragment: BaseFragment<FragmentDevicesMgrBinding>() {

    /**
     * Row model. multiDevs chooses the multi layout, and data keeps the source object, used to
     * bind children and to build the click arguments.
     */
    data class DevMgrBean(@JvmField val icon: String, @JvmField val name: String, val multiDevs: Boolean,
                          @JvmField val provider: HomeType, val data: Any)

    open class DeviceMgrStateHolder: ViewModel() {
        /**
         * Starts empty. The layout reads it through setStateHolder, so both data paths only need
         * to set this state to refresh the list.
         */
        @JvmField val devices = State<List<DevMgrBean>>(mutableListOf(), false)
    }

    /**
     * Activity scope, so this ViewModel outlives the fragment and is shared with other fragments
     * of the same activity.
     */
    private val tuyaHomeMgrViewModel: TuyaHomeMgrViewModel by activityViewModels()
    private val stateHolderLazy by viewModels<DeviceMgrStateHolder>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDevicesMgrBinding {
        val binding = FragmentDevicesMgrBinding.inflate(layoutInflater)
        binding.setStateHolder(stateHolderLazy)
        return binding
    }

    override fun initListener() {
        mBinding.toolBar.setLeftClickListener(RenameHomeClickListener(this, 2))
    }

    @SuppressLint
    override fun initView(savedInstanceState: Bundle?) {

        mBinding.mgrDevRv.apply {
            linear()
            divider {
                // The px_24 dimension is truncated to whole pixels. Start and end visibility also
                // draw the gap before the first row and after the last.
                setDivider(this@DevicesMgrFragment.resources.getDimension(R.dimen.px_24).toInt(), true)
                startVisible = true
                endVisible = true
            }

            setup {
                addType<DevMgrBean> {
                    // The layout id doubles as the view type, so onBind switches on the same two
                    // ids.
                    if (multiDevs) R.layout.item_mgr_devices_rv_multi else R.layout.item_mgr_devices_rv_single
                }
                onBind {
                    when(itemViewType) {
                        R.layout.item_mgr_devices_rv_single -> {
                            getBinding<ItemMgrDevicesRvSingleBinding>().devMgrBean = getModel()
                        }
                        R.layout.item_mgr_devices_rv_multi -> {
                            val devMgr = getModel<DevMgrBean>()
                            getBinding<ItemMgrDevicesRvMultiBinding>().apply {
                                setDevMgrBean(devMgr)
                                // The nested list is set up again on every bind of a multi row,
                                // since rows are recycled.
                                rvStationDev.apply {
                                    linear()
                                    setup {
                                        addType<Child>(R.layout.item_mgr_devices_rv_multi_dev)
                                        onBind {
                                            getBinding<ItemMgrDevicesRvMultiDevBinding>().run {
                                                setChild(getModel())
                                            }
                                        }
                                    }
                                }
                                rvStationDev.setOnTouchListener(ParentInterceptTouchListener(this@DevicesMgrFragment))
                                // Tuya rows are built with multiDevs false, so only XM rows reach
                                // this branch. The safe cast skips setting child models when data
                                // is not a Device.
                                val devData = devMgr.data as? Device
                                devData?.run {
                                    rvStationDev.models = child_list
                                }
                            }
                        }
                    }
                }
            }.onFastClick(R.id.main_frame) {
                // Rows whose data is not a Device do nothing on click.
                val data = getModel<DevMgrBean>().data
                if (data is Device) {
                    jumpWithBundle("fragment_move_dev", Bundle().apply {
                        putString("key_dev_sn", data.device_sn)
                        putString("key_dev_product_id", data.product_id)
                        // Forwards this screen's own home argument so the target screen knows the
                        // source home.
                        putParcelable("key_home", arguments?.getParcelable<BsHome>("key_home"))
                    }, true)
                }
            }
        }
    }

    override fun initData() {
        arguments?.apply {
            val bsHome = getParcelable<BsHome>("key_home")
            bsHome?.run {
                // The XM branch fills the list synchronously from data already loaded.
                if (HomeType.isXm(homeType)) {
                    mBinding.toolBar.updateTitle(getString(R.string.xiaomi))
                    val list = arrayListOf<DevMgrBean>()
                    // Keeps only devices whose family id equals this home's id and whose family
                    // type is 1.
                    xmShareViewModel.devices.filter { device ->
                        device.family?.family_id == bsHome.homeId && device.family?.type == 1
                    }.forEach { device ->
                        device.device_info?.run {
                            // Sets the icon in place on the shared device object, looked up by the
                            // device model.
                            product_icon = sharedViewModel.getProductIcon(device.device_model)
                        }
                        // Child icons are filled the same way so the nested rows can show them.
                        device.child_list?.map { child ->
                            child.child_info?.run {
                                product_icon = sharedViewModel.getProductIcon(child.child_model)
                            }
                        }
                        // A missing icon or name becomes an empty string. A device with
                        // childDevCount 2 gets multiDevs true and the multi layout, while 0 gives
                        // a single row.
                        list.add(DevMgrBean(device.device_info?.product_icon ?: "",
                            device.device_name ?: "",
                            device.childDevCount > 0,
                            HomeType.XM, device))
                    }
                    stateHolderLazy.devices.set(list)
                } else {
                    mBinding.toolBar.updateTitle(getString(R.string.tuya))
                    // Loads asynchronously, and the result arrives through the deviceList observer
                    // below.
                    tuyaHomeMgrViewModel.acquireHomeDevList(bsHome.homeId)
                }
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(tuyaHomeMgrViewModel.deviceList) {
            // Every Tuya item becomes a single-layout row with no nested children.
            stateHolderLazy.devices.set(it.map {
                DevMgrBean(it.iconUrl ?: "", it.name, false, HomeType.Tuya, it)
            }.toMutableList())
        }

        owner.observe(tuyaHomeMgrViewModel.deviceListError) {
            // On failure only a toast is shown, and the list keeps its previous rows.
            showToastMessage(it)
        }
    }

    override fun initViewModelObserver(owner: LifecycleOwner) {
    }
}
