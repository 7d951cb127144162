/*
 * Handles a quick tap on a row of the detail list. It flips that row's selection only while the
 * fragment's edit mode is on.
 */
package com.valvodex.setting.ui.devshare.tuya

import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder

internal class DetailItemFastClickListener(
    private val fragment: TuyaDevShareDetailFragment,
    private val adapter: BindingAdapter
) : Function2<BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingViewHolder, position: Int) {
        // 选择模式下切换该项的选中状态
        if (fragment.selectDeleteModule.selectDeleteVm.editModeLiveData.value == true) {
            val item = holder.d<TuyaShareDev>()
            // It passes the row's layout position and the negated isSelect of the bound item. A
            // null edit-mode value counts as off, so the tap is ignored.
            adapter.v(holder.layoutPosition, !item.isSelect)
        }
    }
}
