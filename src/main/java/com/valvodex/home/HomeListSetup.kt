/*
 * Wires up the home list adapter: SplineTypeSelector chooses each BsHome's layout, HomeItemBinder
 * fills the rows, and fast clicks on the row root go to HomeItemClickHandler.
 */
package com.valvodex.home

import com.valvodex.modular.http.bean.newbean.BsHome
import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

class HomeListSetup(
    private val fragment: HomeFragment
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<BsHome>(SplineTypeSelector)
        adapter.onBind(HomeItemBinder(fragment))
        adapter.onFastClick(R.id.ll_root, block = HomeItemClickHandler(fragment))
    }
}
