/*
 * Data-binding adapter that maps a loading flag on a LoadingAnimImageView to an image swap, then
 * starts or cancels the view's endless spin animator.
 */
package com.valvodex.devices.widget

import android.graphics.drawable.Drawable
import androidx.databinding.BindingAdapter

object LoadingAnimImageViewBindingAdapter {

    @BindingAdapter("loading", "resId", "nonLoadingDrawable")
    @JvmStatic
    fun setLoading(
        view: LoadingAnimImageView,
        loading: Boolean,
        resId: Int?,
        nonLoadingDrawable: Drawable?
    ) {
        if (loading) {
            resId?.let { view.setImageResource(it) }
            view.rotationAnimator.start()
        } else {
            // A null resId or nonLoadingDrawable keeps the current image, so only the spin
            // changes.
            nonLoadingDrawable?.let { view.setImageDrawable(it) }
            view.rotationAnimator.cancel()
        }
    }
}
