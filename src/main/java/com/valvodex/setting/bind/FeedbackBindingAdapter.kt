/*
 * Lets data-binding layouts pass a Boolean to app:selectedBackground, which picks the selected or
 * the normal feedback item drawable.
 */
package com.valvodex.setting.bind

import android.view.View
import androidx.databinding.BindingAdapter
import com.valvodex.setting.R

/**
 * 通过 BindingAdapter，根据选中状态设置对应的背景。
 */
object FeedbackBindingAdapter {

    @JvmStatic
    @BindingAdapter("app:selectedBackground")
    fun setSelectedBackground(view: View, selected: Boolean) {
        // Each call replaces the whole background, so any other background set on the view is
        // lost.
        view.setBackgroundResource(if (selected) BACKGROUND_SELECTED else BACKGROUND_NORMAL)
    }

    private val BACKGROUND_SELECTED = R.drawable.feedback_item_bg_selected
    private val BACKGROUND_NORMAL = R.drawable.feedback_item_bg_normal

}
