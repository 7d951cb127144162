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
}
