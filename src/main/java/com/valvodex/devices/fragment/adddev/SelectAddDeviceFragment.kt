/*
 * Shows the products of one device type and sends a tapped product on to the next add-device
 * screen. The type comes from the "device_type" argument, which also sets the title. The product
 * list comes from the categories request on the view model. When that request fails, or the user
 * taps retry, the fragment uses the categories held by the shared view model and only shows an
 * error or re-requests when nothing is held there. The observers read deviceType and adapter, so
 * they rely on initData having set both first.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentSelectAddDeviceBinding
import com.valvodex.devices.databinding.ItemAddDeviceTypeBinding
import com.valvodex.devices.viewmodel.AddDeviceViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceType
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@Route
class SelectAddDeviceFragment : BaseFragment<FragmentSelectAddDeviceBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    private var adapter: BindingAdapter? = null
    /**
     * Stays 0 until initData reads the arguments; it is compared both with
     * DeviceType.STATION.value and with each category's type.
     */
    private var deviceType = 0

    val viewModel: AddDeviceViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectAddDeviceBinding {
        return FragmentSelectAddDeviceBinding.inflate(inflater, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing key yields 0, and with no arguments at all the title text is left
            // untouched.
            deviceType = it.getInt("device_type")
            mBinding.toolbar.mTvTit?.text = getString(if(deviceType == DeviceType.STATION.value) R.string.add_device_connect_hub else R.string.add_device_connect_camera)
        }
        // The request runs before the adapter exists, and its result only reaches the list through
        // categoriesParamLiveData.
        viewModel.accountRequest.requestCategoriesParam()
        // The adapter is kept so the observers and retry handler can replace its models later.
        adapter = mBinding.rvDevices.linear().divider {
            setDivider(resources.getDimensionPixelSize(R.dimen.dp_15),false)
            setColor(resources.getColor(R.color.systemB0))
            endVisible = true
            startVisible = true
        }.setup {
            addType<CategoriesSubParamBean> { R.layout.item_add_device_type }
            onFastClick(R.id.root_view) {
                val data = getModel<CategoriesSubParamBean>()
                val bundle = Bundle().apply {
                    // The whole bean travels under "data", with its deviceType copied separately
                    // as "device_category" for the next screen.
                    putParcelable("data",data)
                    putInt("device_category",data.deviceType)
                }
                // Stations always go to home selection; cameras are routed by their category
                if (deviceType == DeviceType.STATION.value) {
                    jumpWithBundle("fragment_add_dev_seclect_home", bundle)
                } else {
                    when (data.deviceType) {
                        DeviceCategory.CAMERA_INDEPENDENCE.value -> {
                            // Only supBoth == 1 opens network mode selection; any other value, 0
                            // included, goes to home selection like the other categories.
                            if (data.supBoth != 1) {
                                jumpWithBundle("fragment_add_dev_seclect_home", bundle)
                            } else {
                                jumpWithBundle("fragment_add_cam_select_net_mode", bundle)
                            }
                        }
                        DeviceCategory.CAMERA_WITH_STATION.value -> {
                            jumpWithBundle("fragment_add_device_guide", bundle)
                        }
                        DeviceCategory.CAMERA_TUYA.value -> {
                            jumpWithBundle("fragment_add_dev_seclect_home", bundle)
                        }
                        else -> {
                            jumpWithBundle("fragment_add_dev_seclect_home", bundle)
                        }
                    }
                }
            }
            // Each row shows the icon, the name and, when present, the sub name as a label.
            onBind {
                val data = getModel<CategoriesSubParamBean>()
                getBinding<ItemAddDeviceTypeBinding>().apply {
                    Glide.with(context).load(data.icon).into(imageView)
                    deviceTypeText.text = data.name
                    // The label is hidden when subName is null or empty; the text is still
                    // assigned so a reused row never keeps an old label.
                    labelText.isVisible = !data.subName.isNullOrEmpty()
                    labelText.text = data.subName
                }
            }
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(viewModel.accountRequest.categoriesParamLiveData){
            // Every category whose type matches overwrites the models, so with two matches the
            // later one wins. With no match the list stays as it was, yet content is still shown.
            it?.categoryList?.forEach { item ->
                if (item.type == deviceType) {
                    adapter?.models = item.productList
                }
            }
            mBinding.loading.showContent()
        }

        owner.observe(viewModel.accountRequest.categoriesParamErrorLiveData){
            // On a failed request the categories held by the shared view model are used instead,
            // matched by the same type rule.
            sharedViewModel.getCategoriesParamBean()?.categoryList?.also { categoryList ->
                categoryList.forEach { item ->
                    if (item.type == deviceType) {
                        adapter?.models = item.productList
                    }
                }
                mBinding.loading.showContent()
            } ?: let {
                LoadingContainerView.showErrorDefault(mBinding.loading, null, 3)
            }
        }
    }

    override fun onViewReady() {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }

        mBinding.loading.setRetryClickListener {
            // Retry first tries the categories held by the shared view model. Only if none exist
            // does it send the request again and switch to the loading state; the success observer
            // then shows content.
            sharedViewModel.getCategoriesParamBean()?.also {
                it.categoryList?.forEach { item ->
                    if (item.type == deviceType) {
                        adapter?.models = item.productList
                    }
                }
                mBinding.loading.showContent()
            } ?: let {
                viewModel.accountRequest.requestCategoriesParam()
                LoadingContainerView.showLoading(mBinding.loading)
            }
        }

        mBinding.tvHelp.clickWithTrigger {
            val bundle = Bundle()
            // Stations open the station usage guide and every other type the camera add guide,
            // each as a web document.
            if (deviceType == DeviceType.STATION.value) {
                bundle.putString("websocket_url", UrlManager.instance.wsUrl(H5UrlConstant.DocPathType.HELP_STATION_USAGE_GUIDE, null))
            } else {
                bundle.putString("websocket_url", UrlManager.instance.wsUrl(H5UrlConstant.DocPathType.HELP_COMMON_CAMERA_ADD_GUIDLE, null))
            }

            jumpWithBundle("fragment_web_document",bundle)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

}
