package com.valvodex.setting.ui.devshare.xm

import com.valvodex.setting.R

object DevicesHeadViewType : (String, Int) -> Int {
    /**
     * Same layout for every text row, whatever its position.
     */
    override fun invoke(text: String, position: Int): Int {
        // item layout for a text row
        return R.layout.head_dec_share_detail_devices
    }
}
