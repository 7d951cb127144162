/*
 * Exposes two drawable resource IDs as static Java fields through @JvmField.
 */
package com.valvodex.modular.widget.edittext

import com.valvodex.modular.R

object ViewBindingAdapter {
    @JvmField
    val firstResId = R.drawable.icon_bind_photo_first

    @JvmField
    val secondResId = R.drawable.icon_bind_photo_third
}
