/*
 * Shows a setup guide picture for the chosen device category and sends the user on to the next
 * step of adding a device. On view ready it asks for category parameters. The result, or cached
 * app-level parameters if the request fails, picks the product link for the camera model.
 * Main-account stations that link lists go into the holder ViewModel, and Next is then enabled.
 * For camera-with-station categories, Next uses that list: with no station it offers device type
 * selection, with no online station it offers home, and otherwise it opens station binding.
 */
package com.valvodex.devices.fragment.adddev

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddDeviceGuideBinding
import com.valvodex.devices.viewmodel.AddDeviceViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CameraAddType
import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.ProductLink
import com.valvodex.modular.http.bean.ShareType
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

@Route
class AddDeviceGuideFragment : BaseFragment<FragmentAddDeviceGuideBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Read from the "data" argument in initData. While null, the deviceType check in the Next
     * handler is false, so the plain add-device route is taken.
     */
    private var subParam: CategoriesSubParamBean? = null
    private val deviceViewModel: AddDeviceViewModel by viewModels()
    /**
     * Scoped to this fragment through viewModels(), so the matched station list is kept across
     * configuration changes and is filled only by applyCategoryParams.
     */
    private val guideHolderViewModel: AddDevStateGuideHolder by viewModels()

    override fun onViewReady() {
        // The answer comes back only through the two LiveData observers in initViewObservers,
        // which both end in applyCategoryParams or an error view.
        deviceViewModel.accountRequest.requestCategoriesParam()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentAddDeviceGuideBinding {
        return FragmentAddDeviceGuideBinding.inflate(inflater, parent, false)
    }

    override fun initView() {
        binding.tvNext.clickWithTrigger {
            if (subParam?.deviceType == DeviceCategory.CAMERA_WITH_STATION.value) {
                var msg: String? = null
                // Kept in a Ref so the dialog's confirm lambda, which runs later, reads the route
                // chosen by the branches below. It defaults to home.
                val fragId: Ref.ObjectRef<String> = Ref.ObjectRef()
                fragId.element = "fragment_home"
                // Empty when applyCategoryParams matched no main-account station for this camera
                // model.
                if (guideHolderViewModel.selectedDevices.isEmpty()) {
                    msg = getString(R.string.tip_add_device_bind_station)
                    fragId.element = "fragment_select_add_device_type"
                } else {
                    val stationList = ArrayList<String>()
                    guideHolderViewModel.selectedDevices.forEach { item ->
                        if (item.online_status == 1) {
                            if (!item.device_sn.isNullOrEmpty()) {
                                item.device_sn?.let { stationList.add(it) }
                            }
                        }
                    }
                    if (stationList.isEmpty()) {
                        msg = getString(R.string.tip_bind_station_offline)
                        fragId.element = "fragment_home"
                    } else {
                        jumpWithBundle("fragment_select_device_bind_station", Bundle().apply {
                            putStringArrayList("station_list", stationList)
                            putParcelable("data", subParam)
                        })
                    }
                }
                // msg is set only in the two failure branches, so a successful jump shows no
                // dialog.
                msg?.let {
                    CommonDialog.Builder(requireContext(), lifecycle)
                        .apply {
                            title = it
                            //cancel
                            setPositiveButton(getString(R.string.cancel)) { dialog: DialogInterface, which ->
                                dialog.dismiss()
                            }
                            //confirm
                            setNegativeButton(getString(R.string.confirm)) { dialog: DialogInterface, which ->
                                dialog.dismiss()
                                // Device type selection gets subParam again. The home route gets
                                // an empty bundle.
                                if (fragId.element == "fragment_select_add_device_type") {
                                    this@AddDeviceGuideFragment.jumpWithBundle("fragment_select_add_device_type", Bundle().apply {
                                        putParcelable("data", subParam)
                                    })
                                } else {
                                    this@AddDeviceGuideFragment.jumpWithBundle(fragId.element, Bundle())
                                }
                            }
                            widthRatio = 0.686f
                        }.create().show()
                }
            } else {
                jumpWithBundle("fragment_add_device", Bundle().apply {
                    // When home_id is present, "data" is also set to subParam here, but the put
                    // below replaces it.
                    this@AddDeviceGuideFragment.arguments?.getString("home_id")?.let {
                        putString("home_id", it)
                        putParcelable("data", subParam)
                    }
                    // The forwarded "data" is always the argument's own parcel. Bundle.getInt
                    // returns 0 for a missing key, so the elvis default applies only when
                    // arguments is null.
                    putParcelable("data", arguments?.getParcelable("data"))
                    putInt("addDeviceType", arguments?.getInt("addDeviceType") ?: CameraAddType.TYPE_INDEPENDENT.value)
                })
            }
        }
        binding.toolbar.setLeftTvClickListener(AddDevFragmentClickListener(this, 3))
    }

    override fun initData(savedInstanceState: Bundle?) {
        arguments?.run {
            subParam = getParcelable("data")
            val guidePic = subParam?.guidePic
            // If there is no guide picture, the category's big icon is shown in the guidance
            // image. Otherwise that view is hidden and the guide picture fills the background.
            if (guidePic.isNullOrEmpty()) {
                Glide.with(requireActivity()).load(subParam?.bigIcon).into(binding.ivOperationGuidance)
                binding.ivOperationGuidance.visibility = View.VISIBLE
            } else {
                binding.ivOperationGuidance.visibility = View.GONE
                Glide.with(requireActivity()).load(guidePic).into(binding.ivBg)
            }
        }
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observe(deviceViewModel.accountRequest.categoriesParamLiveData) {
            applyCategoryParams(it)
        }
        owner.observe(deviceViewModel.accountRequest.categoriesParamErrorLiveData) {
            // A failed request falls back to the category parameters held by the app ViewModel. If
            // there are none, the loading container shows its error state.
            val categoriesParam = getAppViewModel().getCategoriesParamBean()
            if (categoriesParam != null) {
                applyCategoryParams(categoriesParam)
            } else {
                LoadingContainerView.showErrorDefault(binding.loading, null, 3)
            }
        }

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    /**
     * Uses the first product link whose camera model equals subParam's model. A null bean or no
     * match leaves selectedDevices as it was, yet Next is still enabled and the content shown.
     */
    private fun applyCategoryParams(categoryParams: CategoriesParamV2Bean?) {
        var productLinkBean: ProductLink? = null
        categoryParams?.run {
            productLinkBean = categoryParams.productLinkList?.firstOrNull { item ->
                item.camera.model == subParam?.model
            }
        }
        productLinkBean?.run {
            // Cleared before refilling so a repeated result does not add the same stations twice.
            guideHolderViewModel.selectedDevices.clear()
            // keep main-account stations whose model is listed for the selected camera
            getXmShareViewModel().getDevices().forEach { item ->
                if (item.isStation()
                    && (item.device_user?.share_type ?: ShareType.MAIN_ACCOUNT.value) == ShareType.MAIN_ACCOUNT.value
                    && productLinkBean?.stations?.any {
                        it.model == item.device_model
                    } == true
                ) {
                    guideHolderViewModel.selectedDevices.add(item)
                }
            }
        }
        binding.tvNext.isEnabled = true
        binding.loading.showContent()
    }

    /**
     * Holds the stations chosen by applyCategoryParams for the Next handler to read.
     */
    class AddDevStateGuideHolder : ViewModel() {
        val selectedDevices = ArrayList<Device>()
    }

}
