package com.valvodex.devices.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class LoadingAnimImageView(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr) {

    /**
     * Spins 0 to 360 degrees each second, forever; linear timing avoids a stall between loops.
     */
    val rotationAnimator: ObjectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    /**
     * A spin left running when the view leaves its window is paused, so the animator lets go of
     * the view and its activity, and goes on when the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rotationAnimator.resume()
    }

    override fun onDetachedFromWindow() {
        rotationAnimator.pause()
        super.onDetachedFromWindow()
    }
}
