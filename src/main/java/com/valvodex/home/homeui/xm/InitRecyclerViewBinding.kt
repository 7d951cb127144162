/*
 * Sets the tvBattery text color from a selection flag: color_FC5454 when selected and color_999999
 * otherwise, both read from the fragment's resources.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.R
import com.valvodex.home.databinding.ItemIndepentDevicesListBinding

/**
 * 绑定独立设备分组标题样式。
 */
internal class InitRecyclerViewBinding(
    private val binding: ItemIndepentDevicesListBinding,
    private val fragment: SubHomeFragment
) : Function1<Boolean, Unit> {
    /**
     * 根据选中状态更新标题文字颜色。
     */
    override fun invoke(isSelected: Boolean) {
        binding.tvBattery.setTextColor(
            if (isSelected) {
                // The color is looked up again from resources on every call, with no caching
                // between toggles.
                fragment.getResources().getColor(R.color.color_FC5454)
            } else {
                fragment.getResources().getColor(R.color.color_999999)
            }
        )
    }
}
