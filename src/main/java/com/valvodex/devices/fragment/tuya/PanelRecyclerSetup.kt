/*
 * Configures the control panel adapter with the button item layout and a binder, and routes taps
 * on root_view to PanelButtonClick, which dispatches by button type.
 */
package com.valvodex.devices.fragment.tuya

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.datamodel.ControlPanelButton
import com.drake.brv.BindingAdapter
import com.calverex.smart.base.R

internal class PanelRecyclerSetup(private val fragment: TuyaLiveFragment) :
    Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<ControlPanelButton>(PanelButtonTypeLayout)
        adapter.onBind(PanelButtonBinder(fragment))
        adapter.onClick(R.id.root_view, block = PanelButtonClick(fragment))
    }
}
