package com.valvodex.setting.ui.devshare.xm

import com.valvodex.setting.bean.HeadUser

object UserHeadViewType : (HeadUser, Int) -> Int {
    /**
     * Same layout for every head user, whatever its position.
     */
    override fun invoke(user: HeadUser, position: Int): Int {
        // item layout for a head user
        return 2131558722
    }
}
