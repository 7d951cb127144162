/*
 * Decides the next step after a camera bound together with a station. It finds the product link
 * whose camera model equals the model in the fragment's "data" argument. It then collects the
 * shared devices that are main-account stations of a model that link lists. Online stations with a
 * serial number go to the station selection screen. Otherwise a dialog explains why and, on
 * confirm, targets home or device-type selection. A failed bind only posts toast runnable 1.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.ShareType
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.widget.CommonDialog
import kotlin.jvm.internal.Ref

// Bind result of a BLE device that is added together with a station
internal class BleStationBindCallback(private val fragment: AddDeviceFragment): (Boolean) -> Unit {
    override fun invoke(bindResult: Boolean) {
        // The loading dialog is closed before either outcome.
        fragment.hideLoadingDialog()
        if (bindResult) {
            val deviceList = mutableListOf<Device>()

            val categoriesBean = fragment.sharedViewModel.getCategoriesParamBean()
            if (categoriesBean != null) {
                val productLink = categoriesBean.productLinkList?.firstOrNull {
                    it.camera.model == (fragment.arguments?.getParcelable<CategoriesSubParamBean>("data")?.model ?: "")
                }
                if (productLink != null) {
                    fragment.xmShareViewModel.devices.forEach {
                        // A device with no device_user is treated as belonging to the main
                        // account.
                        if (it.isStation() && (it.device_user?.share_type ?: ShareType.MAIN_ACCOUNT.value) == ShareType.MAIN_ACCOUNT.value) {
                            if (productLink.stations.any { station -> station.model == it.device_model }) {
                                deviceList.add(it)
                            }
                        }
                    }
                }
            }

            var tipText: String? = null
            // Home is the default target. It changes only when no matching station exists at all.
            var dialogFragmentTag = "fragment_home"
            if(deviceList.isNotEmpty()) {
                val tmpList = arrayListOf<String>()
                deviceList.forEach {
                    if(it.online_status == 1) {
                        if(!it.device_sn.isNullOrEmpty()) {
                            it.device_sn?.let { sn -> tmpList.add(sn) }
                        }
                    }
                }

                // Matching stations exist but none qualify. For example, two stations that are
                // both offline give the no-station tip and the home target.
                if(tmpList.isEmpty()) {
                    tipText = fragment.getString(R.string.bind_station_no_station_tip)
                    dialogFragmentTag = "fragment_home"
                } else {
                    // The serial numbers are added to the fragment's own arguments bundle, which
                    // is then forwarded. If the fragment has no arguments, null is passed and no
                    // list is sent.
                    val arguments = fragment.arguments
                    arguments?.putStringArrayList("station_list", tmpList)
                    fragment.jumpWithBundle("fragment_select_device_bind_station", arguments)
                }
            } else {
                tipText = fragment.getString(R.string.bind_station_tip)
                dialogFragmentTag = "fragment_select_add_device_type"
            }

            if(tipText != null) {
                val builder = CommonDialog.Builder(fragment.requireContext(), fragment.lifecycle)
                builder.setTitle(tipText)
                builder.setPositiveButton(
                    fragment.getString(com.calverex.sdk.log.R.string.cancel),
                    AddDeviceDismissListener(0)
                )
                // The cancel label sits on the positive button. Confirm sits on the negative
                // button, which is the one given the target tag.
                builder.setNegativeButton(
                    fragment.getString(com.calverex.smart.bizbundle.initializer.R.string.confirm),
                    TargetFragmentDialogClickListener(fragment, Ref.ObjectRef<String>().also { it.element = dialogFragmentTag }, 1)
                )
                builder.setWidthRatio(0.686f)
                builder.create().show()
            }
        } else {
            fragment.activity?.runOnUiThread(AddDeviceToastRunnable(fragment, 1))
        }
    }
}
