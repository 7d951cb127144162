/*
 * Applies a select-all or clear choice to every shared device and its children in the list, then
 * redraws the whole list.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.drake.brv.utils.bindingAdapter

private class DeleteModeSelection(
    private val owner: DevShareDetailFragment
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        val sharedDevAdapter = owner.mBinding.devShareDetailRv.bindingAdapter
        owner.selectDeleteModule.selectDeleteVm.handleSelectAll(owner.getSharedDeviceCount(), mode) { isSelect ->
            sharedDevAdapter.models?.forEach { model ->
                if (model is SharedDeviceInfo) {
                    model.isSelect = isSelect
                    model.sharedChildList?.forEach { child -> child.isSelect = isSelect }
                }
            }
            // Each row's flag changed in place, so the whole list is rebound rather than single
            // items.
            sharedDevAdapter.notifyDataSetChanged()
        }
    }
}
