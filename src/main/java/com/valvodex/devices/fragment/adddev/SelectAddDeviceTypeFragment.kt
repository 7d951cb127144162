/*
 * Shows the device categories a user can add, fetched from the server when the screen opens.
 * initData sends the request and builds the list adapter, and initViewObservers fills that adapter
 * from the result. A successful result is also posted to the shared data center and stored in MMKV
 * under "device_categories_bean". On failure the screen falls back to the categories held by the
 * shared view model; if there are none, it shows the error view, whose retry button (wired in
 * initView) sends the request again. Tapping a row opens "fragment_select_add_device" for that
 * category.
 */
package com.valvodex.devices.fragment.adddev

import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentSelectAddDeviceTypeBinding
import com.valvodex.devices.databinding.ItemAddDeviceTypeBinding
import com.valvodex.devices.viewmodel.AddDeviceViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CategoriesParamBean
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * 设备类型的选择，添加的时候先获取列表
 */
@Route
class SelectAddDeviceTypeFragment : BaseFragment<FragmentSelectAddDeviceTypeBinding>() {
    /**
     * Kept so the observers can swap in new models; while it is null, the safe calls in the
     * observers skip the list update.
     */
    var adapter : BindingAdapter? = null

    val viewModel: AddDeviceViewModel by viewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectAddDeviceTypeBinding {
        return FragmentSelectAddDeviceTypeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val viewBinding = mBinding
        viewBinding.toolbar.setLeftClickListener { popBackOrFinish() }
        // 重新加载列表
        viewBinding.loading.setRetryClickListener { viewModel.accountRequest.requestCategoriesParam() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 加载列表
        viewModel.accountRequest.requestCategoriesParam()

        val viewBinding = mBinding
        viewBinding.rvDevices.linear().divider {
            // The divider thickness and colour come from resources, so they follow the app's
            // dimension and colour definitions.
            setDivider(resources.getDimensionPixelSize(R.dimen.d2), false)
            setColor(resources.getColor(R.color.gray_3))
            includeVisible = true
            endVisible = true
        }.setup {
            addType<CategoriesParamBean> { R.layout.item_add_device_type }
            onFastClick(R.id.root_view) {
                // 需要选择，跳转到列表
                val bundle = Bundle()
                // Only the tapped category's type goes to the next screen, under the key
                // "device_type".
                bundle.putInt("device_type", getModel<CategoriesParamBean>().type)
                this@SelectAddDeviceTypeFragment.jumpWithBundle("fragment_select_add_device", bundle)
            }
            onBind {
                val itemBinding = getBinding<ItemAddDeviceTypeBinding>()
                // Glide loads the category icon asynchronously into the row's image view, while
                // the name is set directly.
                Glide.with(context).load(getModel<CategoriesParamBean>().icon).into(itemBinding.imageView)
                itemBinding.deviceTypeText.text = getModel<CategoriesParamBean>().name
            }
        }.also {
            adapter = it
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observeLiveData(viewModel.accountRequest.categoriesParamLiveData) {
            AppLog.log(Log.DEBUG, logTag(), "mGetCategoriesParamSuccessLive: $it")
            if (it != null) {
                // Assigning models replaces the whole list with the server's categories.
                adapter?.models = it.categoryList
                // Publishing and persisting the result gives the error branch below, and other
                // screens, categories to use without a new request.
                sharedViewModel.shareDataCenter.categoriesParamLiveData.postValue(it)
                MMKVUtils.putObject(it, "device_categories_bean")
            }
            // Runs even when the result is null, so the loading state is always cleared, leaving
            // whatever list is already shown.
            mBinding.loading.showContent()
        }
        owner.observeLiveData(viewModel.accountRequest.categoriesParamErrorLiveData) {
            // The fallback needs both the cached bean and its category list; a bean without a list
            // still leads to the error view.
            var result = sharedViewModel.getCategoriesParamBean()
            if (result != null && result.categoryList != null) {
                adapter?.models = result.categoryList
                mBinding.loading.showContent()
            } else {
                // The error view's retry button calls requestCategoriesParam again, which runs
                // this observer pair once more.
                LoadingContainerView.showErrorDefault(mBinding.loading, null, 3)
            }
        }
    }

    override fun initListener() {
    }
}
