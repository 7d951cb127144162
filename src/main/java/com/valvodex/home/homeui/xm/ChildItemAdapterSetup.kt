/*
 * Configures a BindingAdapter for child device rows: it registers ChildTypeProvider under the
 * XmChildDeviceItem type, sets ChildBindAction as e, and attaches one action per view id through s
 * or r. Every action receives the same fragment.
 */
package com.valvodex.home.homeui.xm

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.R
import com.valvodex.home.datamodel.XmChildDeviceItem
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * 为二级设备列表适配器配置布局、数据绑定和点击。
 */
internal class ChildItemAdapterSetup(
    private val fragment: SubHomeFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {
    /**
     * 适配器布局和监听器配置。
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // 注册 item 布局类型：接口类型放入 k，其余放入 j
        if (Modifier.isInterface(XmChildDeviceItem::class.java.modifiers)) {
            // Whether XmChildDeviceItem is an interface is checked by reflection on each invoke,
            // so exactly one of k or j gets the entry; the unchecked cast makes ChildTypeProvider
            // fit the Any receiver form stored there.
            adapter.k[typeOf<XmChildDeviceItem>()] = ChildTypeProvider as Any.(Int) -> Int
        } else {
            adapter.j[typeOf<XmChildDeviceItem>()] = ChildTypeProvider as Any.(Int) -> Int
        }

        adapter.e = ChildBindAction(fragment)

        adapter.s(R.id.cl_item, block = ChildClickAction(fragment))
        adapter.s(R.id.info_layout, block = ChildEventClickAction(fragment))
        // This id comes from the com.calverex.sdk.log R class and is the only one passed to r
        // instead of s.
        adapter.r(com.calverex.sdk.log.R.id.iv_more, block = ChildSettingClickAction(fragment))
        adapter.s(R.id.cl_add_device, block = ChildSetClickAction(fragment))
        adapter.s(R.id.iv_icon, block = HelpClickAction(fragment))
        // Only this action receives the adapter as well as the fragment.
        adapter.s(R.id.switch_img, block = ChildRefreshClickAction(fragment, adapter))
    }
}
