package com.valvodex.home

import com.valvodex.modular.http.api.impl.AccountDataApiImpl

suspend fun HomeFragment.requestDataAndShowGuide(): Boolean {
    homeViewModel.getAccountRequest()
    val guides = AccountDataApiImpl.instance.getUserGuide()
    with(stateHolder) {
        // Clearing first keeps repeated calls from stacking duplicates; guides of other types are
        // dropped.
        typeOneGuides.clear()
        typeTwoGuides.clear()
        typeThreeGuides.clear()
        typeOneGuides.addAll(guides.filter { it.type == 1 })
        typeTwoGuides.addAll(guides.filter { it.type == 2 })
    }
    // Returns true only if at least one type 3 guide was added.
    return stateHolder.typeThreeGuides.addAll(guides.filter { it.type == 3 })
}
