/*
 * Handles a tap on a setting row by matching the row's id against the state holder's entries. The
 * wifi boost row sends a toggle inside launchWithLoading, and the signal test row navigates with
 * the device id. Any other id does nothing.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.modular.router.jumpWithBundle
import com.drake.brv.BindingAdapter

class GroupItemClickHandler(private val fragment: TuyaGeneralSettingFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {

        val item = holder.getModel<CameraSettingItem>()
        val id = item.id
        if (id == fragment.stateHolder.wifiBoost.id) {
            // The switch state is read at tap time, before the coroutine starts, and
            // toggleWifiBoost sends its inverse.
            val checked = item.checked.get()
            fragment.launchWithLoading {
                toggleWifiBoost(fragment, checked)
            }
        } else if (id == fragment.stateHolder.testWifiSignal.id) {
            val bundle = Bundle()
            bundle.putString(
                "intent_devId",
                fragment.deviceSettingViewModel.getDeviceBean2()?.devId
            )
            fragment.jumpWithBundle("fragment_tuya_wifi_signal_test", bundle)
        }

    }
}
