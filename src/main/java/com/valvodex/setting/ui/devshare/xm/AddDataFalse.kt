/*
 * Supplies an adapter callback that answers false for any adapter.
 */
package com.valvodex.setting.ui.devshare.xm

import com.drake.brv.BindingAdapter

private object AddDataFalse : (BindingAdapter) -> Boolean {
    override fun invoke(adapter: BindingAdapter): Boolean = false
}
