package com.valvodex.modular.utils.bdadapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Binding adapters for an image view: a picture from a url, or one of two drawables by a state.
 */
object ImageViewBindingAdapter {

    /**
     * Loads url into view, showing placeholder while it loads and when it fails; circle crops it
     * round.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, placeholder: Int? = null, circle: Boolean? = null) {
        var options = RequestOptions()
        placeholder?.let { options = options.placeholder(it).error(it) }
        if (circle == true) options = options.circleCrop()
        Glide.with(view).load(url).apply(options).into(view)
    }

    @JvmStatic
    fun setImageResource(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    @JvmStatic
    fun setImageRes(view: ImageView, resId: Int) = setImageResource(view, resId)

    /** onRes while state holds, else offRes. */
    @JvmStatic
    fun setStateImage(view: ImageView, onRes: Int, offRes: Int, state: Boolean) {
        view.setImageResource(if (state) onRes else offRes)
    }

    @JvmStatic
    fun setToggleImage(view: ImageView, onRes: Int, offRes: Int, state: Boolean) = setStateImage(view, onRes, offRes, state)

    /**
     * resId, marked selected by state (its selector shows the state); selectedRes replaces it while
     * selected when given.
     */
    @JvmStatic
    fun loadResource(view: ImageView, resId: Int, selectedRes: Int?, selected: Boolean) {
        view.setImageResource(if (selected && selectedRes != null) selectedRes else resId)
        view.isSelected = selected
    }

    @JvmStatic
    fun bindImage(view: ImageView, resId: Int, selectedRes: Int?, selected: Boolean) = loadResource(view, resId, selectedRes, selected)

    @JvmStatic
    fun setCheckedImage(view: ImageView, resId: Int, selectedRes: Int?, checked: Boolean) = loadResource(view, resId, selectedRes, checked)

    @JvmStatic
    fun setSelectedImage(view: ImageView, resId: Int, selectedRes: Int?, selected: Boolean) = loadResource(view, resId, selectedRes, selected)
}
