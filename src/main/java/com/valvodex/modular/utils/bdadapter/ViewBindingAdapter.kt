/*
 * Each function sets one view state from a value, and most only forward to setVisible,
 * visibleOrInvisible, setEnabled or setClickable, so a change to one of those reaches all that
 * call it. Only setVisible carries a BindingAdapter attribute, "visible".
 */
package com.valvodex.modular.utils.bdadapter

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Binding adapters for a view's visibility, enabled, clickable and selected states.
 */
object ViewBindingAdapter {

    /** True shows the view, false takes it out of the layout. */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setShown(view: View, shown: Boolean) = setVisible(view, shown)

    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    /**
     * A null value counts as false, so the view stays gone until the value is true.
     */
    @JvmStatic
    fun visibleOrGone(view: View, visible: Boolean?) = setVisible(view, visible == true)

    @JvmStatic
    fun bindFlag(view: View, flag: Boolean) = setVisible(view, flag)

    /**
     * Inverts the flag: gone true takes the view out of the layout, false shows it.
     */
    @JvmStatic
    fun gone(view: View, gone: Boolean) = setVisible(view, !gone)

    /** True shows the view, false hides it keeping its place. */
    @JvmStatic
    fun visibleOrInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) = setEnabled(view, enabled)

    @JvmStatic
    fun bindEnabled(view: View, enabled: Boolean) = setEnabled(view, enabled)

    @JvmStatic
    fun bindBoolean(view: View, enabled: Boolean) = setEnabled(view, enabled)

    /**
     * Sets only the enabled state; clickable and visibility stay as they were.
     */
    @JvmStatic
    fun setViewState(view: View, enabled: Boolean) = setEnabled(view, enabled)

    @JvmStatic
    fun setClickable(view: View, clickable: Boolean) {
        view.isClickable = clickable
    }

    @JvmStatic
    fun setViewClickable(view: View, clickable: Boolean) = setClickable(view, clickable)

    @JvmStatic
    fun bindClickable(view: View, clickable: Boolean) = setClickable(view, clickable)

    /** A control that can't be used: neither enabled nor clickable. */
    @JvmStatic
    fun setEnableClick(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        // Clickable follows enabled, so enabled false also stops the view from taking clicks.
        view.isClickable = enabled
    }

    @JvmStatic
    fun setViewSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }
}
