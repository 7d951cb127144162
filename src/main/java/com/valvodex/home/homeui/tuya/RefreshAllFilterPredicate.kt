/*
 * Matches a filter bean whose key equals "all"; a null key gives false.
 */
package com.valvodex.home.homeui.tuya

import com.valvodex.modular.user.FilterTypeDataBean

/**
 * Matches the "all" filter entry.
 */
internal object RefreshAllFilterPredicate: (FilterTypeDataBean) -> Boolean {

    override fun invoke(it: FilterTypeDataBean): Boolean {
        return "all" == it.key
    }

}
