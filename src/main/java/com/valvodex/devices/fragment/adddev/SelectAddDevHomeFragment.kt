/*
 * Lets the user pick which home a new device is added to, then opens a setup guide chosen by
 * device category. The fragment copies the category and parameter bean from its arguments into a
 * fragment-scoped state holder and sets the title and subtitle to match. The list is rebuilt from
 * the shared home list, keeping only homes where isOwner() is true and whose type fits the
 * category. Tapping a row stores its home id, and the next button sends that id with the parameter
 * bean to the guide. Both add-home entry points open home creation with the platform type set in
 * advance.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeState
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddDevSelectHomeBinding
import com.valvodex.devices.databinding.ItemRvSelectHomeBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.NetUtils
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@Route
class SelectAddDevHomeFragment : BaseFragment<FragmentAddDevSelectHomeBinding>() {

    /**
     * Because it is scoped to this fragment by viewModels(), the holder survives configuration
     * changes, and the page binding and every row binding share the same instance.
     */
    val stateHolder: SelectAddDevHomeStateHolder by viewModels()

    override fun onViewReady() {
        // The loading view switches to its error state here, but setup still goes on, so the
        // arguments are read and the title is still set.
        val isNoNet = NetUtils.getNetworkType(requireContext()) == "NONE"
        if (isNoNet) {
            LoadingContainerView.showErrorDefault(mBinding.loading, null, 3)
        }
        stateHolder.categoryParam =
            arguments?.getParcelable<CategoriesSubParamBean?>("data")
        // The fallback applies only when arguments is null. If a bundle exists without the key,
        // getInt returns 0 and that value is kept.
        stateHolder.deviceCategory = arguments?.getInt("device_category")
            ?: DeviceCategory.CAMERA_INDEPENDENCE.value
        // A category that matches none of these branches leaves the toolbar title and subtitle as
        // the layout defines them.
        when (stateHolder.deviceCategory) {
            DeviceCategory.CAMERA_TUYA.value -> {
                mBinding.toolBar.updateTitle(getString(R.string.add_device))
                mBinding.subtitleText.text =
                    getString(
                        R.string.you_are_adding_x,
                        getString(R.string.dec_hub_camera_standalone_camera)
                    )

            }

            DeviceCategory.CAMERA_INDEPENDENCE.value -> {
                mBinding.toolBar.updateTitle(getString(R.string.add_device))
                mBinding.subtitleText.text =
                    getString(
                        R.string.you_are_adding_x,
                        getString(R.string.dec_camera_cam_independent)
                    )
            }

            DeviceCategory.STATION.value -> {
                mBinding.toolBar.updateTitle(getString(R.string.add_hub_title))
                mBinding.subtitleText.text =
                    getString(
                        R.string.you_are_adding_x,
                        getString(R.string.dec_camera_cam_independent)
                    )
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddDevSelectHomeBinding {
        return FragmentAddDevSelectHomeBinding.inflate(layoutInflater).apply {
            // Handing the holder to the binding lets layout expressions read its State fields
            // directly.
            stateHolder = this@SelectAddDevHomeFragment.stateHolder
        }
    }


    override fun initListener() {
        mBinding.toolBar.setLeftClickListener(SelectAddDevHomeClickListener(this, 0))
        mBinding.titleText.clickWithTrigger {
            navigateToCreateHome()
        }
        mBinding.nextButton.clickWithTrigger {
            val bundle = Bundle()
            bundle.putParcelable("data", stateHolder.categoryParam)
            // This is an empty string when no home has been selected, either by a tap or by the
            // automatic first-row pick.
            bundle.putString("home_id", stateHolder.homeId.get())
            // The explicit categories are checked first. Any other category for which isTuyaDevice
            // is true also goes to the Tuya guide, and every remaining category goes to the
            // generic device guide.
            if (stateHolder.deviceCategory == DeviceCategory.CAMERA_INDEPENDENCE.value) {
                jumpWithBundle("fragment_add_device_guide", bundle)
            } else if (stateHolder.deviceCategory == DeviceCategory.STATION.value) {
                jumpWithBundle("fragment_add_station_guide", bundle)
            } else if (stateHolder.deviceCategory == DeviceCategory.CAMERA_TUYA.value) {
                jumpWithBundle("fragment_add_tuya_camera_guide", bundle)
            } else if (DeviceCategory.isTuyaDevice(stateHolder.deviceCategory)) {
                jumpWithBundle("fragment_add_tuya_camera_guide", bundle)
            } else {
                jumpWithBundle("fragment_add_device_guide", bundle)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.loading.setRetryClickListener(SelectAddDevHomeClickListener(this, 1))
        mBinding.titleText.text = "+ ${getString(R.string.add_home)}"
        val rv: RecyclerView = mBinding.selectHomeRv
        rv.linear()

        rv.divider {
            setDivider(1, true)
            setColor(resources.getColor(R.color.gray_f0f0f3))
        }

        rv.setup {
            addType<SelectHomeBean> { R.layout.item_rv_select_home }
            // Each row gets its own model plus the shared holder, so its layout can read the
            // current homeId.
            onBind {
                val viewBinding = getBinding<ItemRvSelectHomeBinding>()
                viewBinding.setData(getModel<SelectHomeBean>())
                viewBinding.setStateHolder(stateHolder)
            }

            onFastClick(R.id.homeLayout) {
                val selectHomeBean = getModel<SelectHomeBean>()
                // Overwrites whatever was selected before, including the first home picked
                // automatically when the list loaded.
                stateHolder.homeId.set(selectHomeBean.home.homeId)
            }

            onFastClick(R.id.item_home_footer_layout) {
                navigateToCreateHome()
            }
        }
    }

    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        observeState(lifecycleOwner, sharedViewModel.homeList) { homeList ->
            mBinding.loading.showContent()
            // An empty emission shows the content but leaves stateHolder.homeList unchanged, so
            // the previously shown rows stay.
            if (homeList.isNotEmpty()) {
                val homeType =
                    if (DeviceCategory.isTuyaDevice(stateHolder.deviceCategory)) {
                        HomeType.Tuya
                    } else {
                        HomeType.XM
                    }
                // Example: the list holds A (owner, XM), B (not owner, XM) and C (owner, Tuya),
                // and the category is not Tuya. Only A is kept, and A's id becomes the selection.
                val selectHomeList = homeList.filter { it.isOwner() }.filter { 
                    it.homeType == homeType
                }
                .map { 
                    SelectHomeBean(it) 
                }.toMutableList()
                // Each new emission resets the selection to the first kept home, which replaces
                // any earlier tap.
                selectHomeList.firstOrNull()?.let {
                    stateHolder.homeId.set(it.home.homeId)
                }
                stateHolder.homeList.set(selectHomeList)
            }
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {

    }

    /**
     * Wraps a home so the list adapter can register a row type for it.
     */
    data class SelectHomeBean(
        val home: BsHome
    )

    /**
     * Holds the page state that the fragment, its layout and every row read.
     */
    class SelectAddDevHomeStateHolder : ViewModel() {
        // TYPE_CAMERA_INDEPENDENCE 相机内部单品，Station 硬件设备Hub
        var deviceCategory: Int = DeviceCategory.CAMERA_INDEPENDENCE.value
        var categoryParam: CategoriesSubParamBean? = null
        /**
         * Starts empty, and stays empty until a home is picked.
         */
        val homeId = State<String>("", true)
        val homeList = State<List<SelectHomeBean>>(ArrayList(), false)
    }

    private fun navigateToCreateHome() {
        val bundle: Bundle?
        if (DeviceCategory.isTuyaDevice(stateHolder.deviceCategory)) {
            bundle = Bundle().apply {
                putParcelable("key_create_home_platform", HomeType.Tuya)
            }
        } else {
            bundle = Bundle().apply {
                putParcelable("key_create_home_platform", HomeType.XM)
            }
        }
        this@SelectAddDevHomeFragment.jumpWithBundle("fragment_create_home", bundle)
    }
}
