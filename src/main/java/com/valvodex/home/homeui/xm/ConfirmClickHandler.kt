/*
 * Handles the sheet's confirm button. It rebuilds the shared labelFilterMap in the fragment's
 * state holder from every checked item in the sheet list, passes the resulting values to
 * updateTopFilter, then dismisses the dialog and calls restoreTimeRange and finishPageRefresh, in
 * that order.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import android.widget.TextView
import com.valvodex.modular.databinding.HomeEventsSheetLayoutBinding
import com.valvodex.modular.http.bean.FilterEventUIHeadBean
import com.drake.brv.BindingAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ConfirmClickHandler(
    private val fragment: BaseEventFragment,
    private val binding: HomeEventsSheetLayoutBinding,
    private val dialog: BottomSheetDialog
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // Clearing first drops items unchecked since the last confirm; if several checked items
        // share a key, the map keeps the last one put.
        fragment.mStateHolder.labelFilterMap.clear()
        (binding.list.adapter as BindingAdapter).models?.forEach {
            if (it is FilterEventUIHeadBean) {
                it.secData.forEach {
                    if (it.isSelect) {
                        fragment.mStateHolder.labelFilterMap.put(it.data.key, it.data)
                    }
                }
            }
        }
        val data = fragment.mStateHolder.labelFilterMap.values
        fragment.updateTopFilter(data.toMutableList())
        dialog.dismiss()
        fragment.mStateHolder.restoreTimeRange()
        fragment.finishPageRefresh()
    }
}
