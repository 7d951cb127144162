/*
 * Sets up the outer sheet list so every section model uses the single layout from HeadTypeResolver
 * and is bound by FilterHeadBinder for this fragment.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

internal class FilterSheetSetup(
    private val fragment: BaseEventFragment
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, listView: RecyclerView) {
        adapter.apply {
            addType(HeadTypeResolver)
            onBind(FilterHeadBinder(fragment))
        }
    }
}
