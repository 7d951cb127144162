/*
 * Applies spacing and color settings to a DefaultDecoration using the fragment's resources.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.drake.brv.DefaultDecoration

/**
 * 配置首页列表的分割线样式。
 */
internal class InitRecyclerViewDivider(
    private val fragment: SubHomeFragment
) : Function1<DefaultDecoration, Unit> {
    override fun invoke(_this: DefaultDecoration) {
        // The dp_10 size is converted to pixels once and passed to both f and h, so both receive
        // the same value.
        val dividerSize = fragment.getResources().getDimensionPixelSize(R.dimen.dp_10)
        _this.f(dividerSize, false)
        // The transparent color comes from the com.calverex.sdk.log R class.
        _this.e(fragment.getResources().getColor(com.calverex.sdk.log.R.color.transparent))
        _this.h(dividerSize, 0, false, true, true)
        _this.b = true
        _this.c = true
    }
}
