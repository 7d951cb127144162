package com.valvodex.home

import com.valvodex.modular.http.bean.newbean.BsHome
import com.drake.brv.BindingAdapter

class HomeItemClickHandler(
    private val fragment: HomeFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // postValue hides the list on a later main-thread pass, so switchHome runs first.
        fragment.sharedViewModel.showHomeListPop.postValue(false)
        fragment.sharedViewModel.switchHome(holder.getModel<BsHome>().homeId)
    }
}
