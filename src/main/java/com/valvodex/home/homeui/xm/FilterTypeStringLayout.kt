package com.valvodex.home.homeui.xm

object FilterTypeStringLayout : Function2<String, Int, Int> {

    /**
     * Every item gets the same layout, whatever the data or position.
     */
    override fun invoke(data: String, layoutPosition: Int): Int {
        return 2131558738
    }


}
