package com.valvodex.setting.bind

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * 通过 BindingAdapter，根据选中状态设置对应的背景。
 */
object FeedbackBindingAdapter {

    /**
     * Used in layouts as app:selectedBackground; true picks the selected drawable and false the
     * normal one.
     */
    @JvmStatic
    @BindingAdapter("app:selectedBackground")
    fun setSelectedBackground(view: View, selected: Boolean) {
        view.setBackgroundResource(if (selected) BACKGROUND_SELECTED else BACKGROUND_NORMAL)
    }

    private const val BACKGROUND_SELECTED = 2131230886
    private const val BACKGROUND_NORMAL = 2131230885

}
