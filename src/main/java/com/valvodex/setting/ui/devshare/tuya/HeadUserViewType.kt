/*
 * Assigns the user header layout to any HeadUser model, whatever its position.
 */
package com.valvodex.setting.ui.devshare.tuya

import com.valvodex.setting.R
import com.valvodex.setting.bean.HeadUser

internal object HeadUserViewType : Function2<HeadUser, Int, Int> {
    override fun invoke(model: HeadUser, position: Int): Int = R.layout.head_dec_share_detail_user
}
