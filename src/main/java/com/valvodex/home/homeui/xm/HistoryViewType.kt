/*
 * Gives every History row the item_home_history layout as its view type, whatever its position.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.valvodex.modular.http.bean.History

object HistoryViewType: (History, Int) -> Int {
    override fun invoke( model: History, position: Int): Int {
        return (R.layout.item_home_history)
    }
}
