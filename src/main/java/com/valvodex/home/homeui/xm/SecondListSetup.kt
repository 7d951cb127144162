/*
 * Configures each nested section list with one item layout, SecondItemBinder for binding, and
 * SecondItemClick for checkBox clicks.
 */
package com.valvodex.home.homeui.xm

import androidx.recyclerview.widget.RecyclerView
import com.valvodex.home.R
import com.drake.brv.BindingAdapter

internal val SecondListSetup: BindingAdapter.(RecyclerView) -> Unit = {
    addType(SecondTypeResolver)
    onBind(SecondItemBinder)
    onFastClick(R.id.checkBox, block = SecondItemClick(this))
}
