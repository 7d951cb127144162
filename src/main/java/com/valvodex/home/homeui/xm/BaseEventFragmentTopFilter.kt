/*
 * Configures a top-filter BindingAdapter. FilterTypeDataBean items map to item_filter, String
 * items to item_buttom_filter_rv_item and EventsTimeLIneType items to item_filter_time, and each
 * is put under its typeOf key in k or j according to the interface check. The adapter is then
 * handed TopFilterItemBinder, whose view-type cases match these three layouts. Click lambdas for
 * cl_close_filter and cl_all run the close and clear-all handlers.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import androidx.recyclerview.widget.RecyclerView

import com.valvodex.home.R
import com.valvodex.modular.user.EventsTimeLIneType
import com.valvodex.modular.user.FilterTypeDataBean
import com.drake.brv.BindingAdapter

import java.lang.reflect.Modifier

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kotlin.reflect.typeOf

class BaseEventFragmentTopFilter(private val fragment: BaseEventFragment) : Lambda<Unit>(2), Function2<BindingAdapter, RecyclerView, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Item types: interfaces are registered in one pool, classes in the other
        val filterLayout: FilterTypeDataBean.(Int) -> Int = { R.layout.item_filter }
        if (Modifier.isInterface(FilterTypeDataBean::class.java.modifiers)) {
            adapter.k[typeOf<FilterTypeDataBean>()] = filterLayout as Any.(Int) -> Int
        } else {
            adapter.j[typeOf<FilterTypeDataBean>()] = filterLayout as Any.(Int) -> Int
        }
        val buttonLayout: String.(Int) -> Int = { R.layout.item_buttom_filter_rv_item }
        // String is a final class and never an interface, so this check always picks j.
        if (Modifier.isInterface(String::class.java.modifiers)) {
            adapter.k[typeOf<String>()] = buttonLayout as Any.(Int) -> Int
        } else {
            adapter.j[typeOf<String>()] = buttonLayout as Any.(Int) -> Int
        }
        if (Modifier.isInterface(EventsTimeLIneType::class.java.modifiers)) {
            adapter.k[typeOf<EventsTimeLIneType>()] = TopFilterTimeLayout as Any.(Int) -> Int
        } else {
            adapter.j[typeOf<EventsTimeLIneType>()] = TopFilterTimeLayout as Any.(Int) -> Int
        }
        adapter.q(TopFilterItemBinder)
        // A new handler is built on each click, and the lambda's receiver and Int are passed on as
        // holder and id.
        adapter.s(R.id.cl_close_filter) { TopFilterCloseHandler(fragment, adapter)(this, it) }
        adapter.s(R.id.cl_all) { TopFilterClearAllHandler(fragment)(this, it) }
    }
}
