package com.valvodex.setting.ui.devshare.xm

import com.valvodex.setting.R
import com.valvodex.setting.bean.HeadUser

object UserHeadViewType : (HeadUser, Int) -> Int {
    /**
     * Same layout for every head user, whatever its position.
     */
    override fun invoke(user: HeadUser, position: Int): Int {
        // item layout for a head user
        return R.layout.head_dec_share_detail_user
    }
}
