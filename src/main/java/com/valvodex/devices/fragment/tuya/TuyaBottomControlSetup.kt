package com.valvodex.devices.fragment.tuya

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.datamodel.ControlPanelButton
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * RecyclerView 配置：ControlPanelButton 布局、点击事件绑定到 TuyaBottomControlClickHandler。
 */
internal class TuyaBottomControlSetup(
    private val fragment: TuyaPlaybackFragment,
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // The map used depends on whether ControlPanelButton is an interface. Both branches
        // register the same layout.
        if (Modifier.isInterface(ControlPanelButton::class.java.modifiers)) {
            adapter.k[typeOf<ControlPanelButton>()] = TuyaBottomControlInterfaceTypeLayout()
        } else {
            adapter.j[typeOf<ControlPanelButton>()] = TuyaBottomControlClassTypeLayout()
        }
        adapter.e = TuyaBottomControlBinder(fragment)
        // Clicks are bound by the root_view id from the calverex base resources. The item layout
        // must contain a view with that id.
        adapter.onClick(com.calverex.smart.base.R.id.root_view, block = TuyaBottomControlClickHandler(fragment))
    }
}
