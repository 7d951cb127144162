/*
 * Lets the user choose how to add a camera, through a Wi-Fi option or an AP option, each showing
 * the icon of the CategoriesSubParamBean passed under "data". The Wi-Fi path looks up the product
 * link for the current device model, collects matching stations from the device list and logs
 * them. It then tags the incoming arguments with TYPE_INDEPENDENT_WITH_STATION and opens the
 * fragment_add_device_guide route. The AP path forwards the arguments unchanged to the
 * fragment_add_dev_seclect_home route. The binding is created as
 * FragmentAddCamSelectNetModeBinding and cast back to that type at each use.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.databinding.FragmentAddCamSelectNetModeBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CameraAddType
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.ShareType
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide

@Route
class AddCamSelectNetModeFragment : BaseFragment<ViewBinding>() {

    companion object{
        const val DEFAULT_MODE = 0
    }

    override fun onViewReady() {
        // If the arguments or the "data" key are missing, currentDevice is null and Glide is given
        // a null model for both icons.
        val currentDevice = getArguments()?.getParcelable<CategoriesSubParamBean>("data")
        Glide.with(requireContext())
            .load(currentDevice?.icon)
            .into((binding as FragmentAddCamSelectNetModeBinding).apIcon)

        Glide.with(requireContext())
            .load(currentDevice?.icon)
            .into((binding as FragmentAddCamSelectNetModeBinding).wifiIcon)
    }

    override fun initListener() {
        (binding as FragmentAddCamSelectNetModeBinding).toolBar.setLeftClickListener(AddDevFragmentClickListener(this, DEFAULT_MODE))
        (binding as FragmentAddCamSelectNetModeBinding).wifiOption.clickWithTrigger {
            val tag = logTag()
            val device_model = xmShareViewModel.getCurrentDevice().device_model
            val stationList = mutableListOf<Device>()
            getSharedViewModel().getCategoriesParamBean()?.let {
                // Takes the first product link whose camera model equals the current device model.
                // With no match, or no categories bean, stationList stays empty.
                val productLink = it.productLinkList?.find { it.camera.model == device_model }
                if(productLink!=null){
                    xmShareViewModel.getDevices().forEach {  device ->
                        // only stations owned by the main account can host the camera
                        if(device.isStation()
                            && (device.device_user?.share_type?:ShareType.MAIN_ACCOUNT.value) == ShareType.MAIN_ACCOUNT.value) {
                            // A device is kept only if its model appears among this product link's
                            // stations.
                            productLink.stations.find { station ->
                                station.model == device.device_model
                            }?.let { station ->
                                stationList.add(device)
                            }
                        }
                    }
                }
            }
            Log.i(tag, "clConnectStation: $stationList")
            val bundle = arguments
            // The add type is written into the fragment's own arguments bundle before it is handed
            // on. If arguments is null, nothing is set and null is passed.
            bundle?.putInt("addDeviceType", CameraAddType.TYPE_INDEPENDENT_WITH_STATION.value)
            jumpWithBundle("fragment_add_device_guide",bundle=bundle)
        }
        (binding as FragmentAddCamSelectNetModeBinding).apOption.clickWithTrigger {
            jumpWithBundle("fragment_add_dev_seclect_home",bundle=arguments)
        }

    }

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {
    }

    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {
    }

    override fun initData(params: Bundle?) {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentAddCamSelectNetModeBinding.inflate(inflater,container,false)
    }
}
