/*
 * Applies a selection change at an adapter position. For device rows it sets isSelect on the
 * model, updates the selected count and redraws the row.
 */
package com.valvodex.setting.ui.devshare.tuya

import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.setting.R
import com.drake.brv.BindingAdapter

internal class SelectChangeAction(
    private val adapter: BindingAdapter,
    private val fragment: TuyaDevShareDetailFragment,
) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, isSelected: Boolean, isInit: Boolean) {
        if (adapter.getItemViewType(position) == R.layout.item_tuya_dev_share_commond_rv) {
            adapter.l<TuyaShareDev>(position).isSelect = isSelected
            fragment.selectDeleteModule.getSelectDeleteVm().changeSelectedCount(
                1,
                fragment.stateHolder.sharedUserInfo?.countDevices() ?: adapter.m(),
                isSelected
            )
            adapter.notifyItemChanged(position)
        }
    }
}
