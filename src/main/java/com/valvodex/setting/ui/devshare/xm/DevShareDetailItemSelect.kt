/*
 * Toggles a shared device row's selection when it is clicked, reports the change to the detail
 * fragment's selection counter, copies the new state onto the device's children and redraws the
 * row.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.drake.brv.BindingAdapter

internal class DevShareDetailItemSelect(
    private val fragment: DevShareDetailFragment,
    private val adapter: BindingAdapter
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        with(fragment) {
            holder.getModel<SharedDeviceInfo>().let {
                // The flip comes first so the count call receives the new state; for example, a
                // device with three children adds or removes 4 from the count, measured against
                // getSharedDeviceCount.
                it.isSelect = !it.isSelect
                // the item counts together with its children
                selectDeleteModule.selectDeleteVm.changeSelectedCount(
                    (it.sharedChildList?.size ?: 0) + 1,
                    getSharedDeviceCount(),
                    it.isSelect
                )
                it.sharedChildList?.forEach { child -> child.isSelect = it.isSelect }
            }
            // The row is refreshed at its current layout position, with a payload passed.
            this@DevShareDetailItemSelect.adapter.notifyItemChanged(holder.layoutPosition, "")
        }
    }
}
