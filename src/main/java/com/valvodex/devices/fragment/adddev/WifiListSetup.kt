/*
 * Configures the Wi-Fi list adapter. ScanWifiResult rows get their layout from
 * WifiItemTypeResolver and are filled by WifiItemBinder. Clicks on the root_view id go to a
 * WifiItemClickHandler for this fragment.
 */
package com.valvodex.devices.fragment.adddev

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.modular.http.bean.ScanWifiResult
import com.drake.brv.BindingAdapter

class WifiListSetup(private val fragment: AddTuyaCameraFragment) :
    Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<ScanWifiResult>(WifiItemTypeResolver)

        setup.onBind(WifiItemBinder)

        setup.onClick(
            com.calverex.smart.base.R.id.root_view,
            block = WifiItemClickHandler(fragment)
        )
    }
}
