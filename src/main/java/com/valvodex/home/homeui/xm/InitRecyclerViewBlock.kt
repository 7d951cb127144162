package com.valvodex.home.homeui.xm

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.R
import com.valvodex.home.datamodel.XmDeviceItem
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Registers item renderers and click handlers on a BindingAdapter, called with the adapter and the
 * RecyclerView it serves.
 */
class InitRecyclerViewBlock(
    private val fragment: SubHomeFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Interface item types go into a separate pool from concrete item types
        if (Modifier.isInterface(SubHomeFragment.HoverItem::class.java.modifiers)) {
            adapter.k.put(typeOf<SubHomeFragment.HoverItem>(), HoverItemRenderer.instance)
        } else {
            adapter.j.put(typeOf<SubHomeFragment.HoverItem>(), HoverItemRenderer.instance)
        }
        // XmDeviceItem gets the same interface check, so its renderer lands in the pool matching
        // its kind.
        if (Modifier.isInterface(XmDeviceItem::class.java.modifiers)) {
            adapter.k.put(typeOf<XmDeviceItem>(), XmDeviceItemRenderer.instance)
        } else {
            adapter.j.put(typeOf<XmDeviceItem>(), XmDeviceItemRenderer.instance)
        }
        adapter.e = AdapterBlock(fragment)
        adapter.r(R.id.rlInfo, block = ItemClick4(fragment))
        adapter.r(com.calverex.sdk.log.R.id.iv_more, block = ItemClick5(fragment))
        // ItemClick6 and ItemClick7 also take the adapter, unlike the other handlers.
        adapter.s(2131363055, block = ItemClick6(fragment, adapter))
        adapter.s(2131364452, block = ItemClick7(fragment, adapter))
        adapter.s(2131363846, block = ItemClick8(fragment))
        adapter.s(2131362933, block = ItemClick9(fragment))
        adapter.s(2131362968, block = ItemClick10(fragment))
    }
}
