/*
 * Clears isSelected on each BottomDialogBean in adapter.v (none if v is null), then sets it on the
 * holder's model.
 */
package com.valvodex.setting

import com.drake.brv.BindingAdapter

suspend fun updateBottomDialogSelection(adapter: BindingAdapter, holder: BindingAdapter.BindingViewHolder) {
    adapter.v?.forEach { if (it is FeedBackFragment.BottomDialogBean) it.isSelected = false }
    holder.getModel<FeedBackFragment.BottomDialogBean>().isSelected = true
}
