/*
 * Maps each home row to a layout id: the marker home becomes a separator line, and every other
 * home a normal row.
 */
package com.valvodex.home

import com.valvodex.modular.http.bean.newbean.BsHome

object SplineTypeSelector : (BsHome, Int) -> Int {

    override fun invoke(home: BsHome, int: Int): Int {
        // Both the name and the id "-1" must match; the Int argument is unused.
        return if (home.homeName == "##Spline##" && home.homeId == "-1") {
            R.layout.item_pop_home_line_list
        } else {
            R.layout.item_pop_home_list
        }
    }
}
