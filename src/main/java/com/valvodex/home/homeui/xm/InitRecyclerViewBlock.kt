/*
 * Sets up the sub-home fragment's device list adapter when invoked with the adapter and its
 * RecyclerView. It registers a view-type function for hover items and another for device items,
 * then attaches a bind callback and click handlers keyed by view id. Every handler holds the
 * fragment, so a tap can act on the fragment's state and view model.
 */
package com.valvodex.home.homeui.xm

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.R
import com.valvodex.home.datamodel.XmDeviceItem
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class InitRecyclerViewBlock(
    private val fragment: SubHomeFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {

    /**
     * Covers the unchecked casts below, which store each typed view-type function under a common
     * Any-receiver function type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Interface item types go into a separate pool from concrete item types
        if (Modifier.isInterface(SubHomeFragment.HoverItem::class.java.modifiers)) {
            adapter.k.put(typeOf<SubHomeFragment.HoverItem>(), InitRecyclerViewHoverType as Any.(Int) -> Int)
        } else {
            adapter.j.put(typeOf<SubHomeFragment.HoverItem>(), InitRecyclerViewHoverType as Any.(Int) -> Int)
        }
        if (Modifier.isInterface(XmDeviceItem::class.java.modifiers)) {
            adapter.k.put(typeOf<XmDeviceItem>(), InitRecyclerViewDeviceType as Any.(Int) -> Int)
        } else {
            adapter.j.put(typeOf<XmDeviceItem>(), InitRecyclerViewDeviceType as Any.(Int) -> Int)
        }
        adapter.e = OnBindItemCallback(fragment)
        adapter.r(R.id.rlInfo, block = ItemClickCallback(fragment))
        // This view id comes from another module's resources, unlike the other ids here.
        adapter.r(com.calverex.sdk.log.R.id.iv_more, block = SettingClickCallback(fragment))
        // The capture and fast-setting handlers also take the adapter, unlike the other handlers.
        adapter.s(R.id.image_view5, block = FastSettingClickCallback(fragment, adapter))
        adapter.s(R.id.tv_refresh, block = CaptureClickCallback(fragment, adapter))
        adapter.s(R.id.constraint_layout2, block = StationSettingClickCallback(fragment))
        adapter.s(R.id.iv_dev_devnt, block = EventClickCallback(fragment))
        adapter.s(R.id.iv_help, block = InitRecyclerViewOfflineHelp(fragment))
    }
}
