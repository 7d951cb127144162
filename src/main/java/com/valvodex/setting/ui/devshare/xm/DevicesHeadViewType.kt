package com.valvodex.setting.ui.devshare.xm

object DevicesHeadViewType : (String, Int) -> Int {
    /**
     * Same layout for every text row, whatever its position.
     */
    override fun invoke(text: String, position: Int): Int {
        // item layout for a text row
        return 2131558721
    }
}
