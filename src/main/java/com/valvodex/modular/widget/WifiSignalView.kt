/*
 * Draws a Wi-Fi strength icon stretched over the whole view, chosen from a signal value in
 * dBm-like negative numbers. Four icon resources are read from XML attributes at construction.
 * Each accepted value picks a drawable, reports a level (2 strong, 1 medium, 0 weak, -1 none) to
 * the optional callback, and redraws. A value of -999 is ignored until it has arrived three times
 * in a row.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.valvodex.modular.R

class WifiSignalView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    var invalidCount = 0
    /**
     * Example: after -60, two consecutive -999 values are dropped and -60 stays shown; a third
     * -999 is accepted and shows the no-signal icon. Any other value resets the counter.
     */
    var signalStrength: Int? = 0
        set(value) {
            if (value == -999){
                if (invalidCount < 2){
                    invalidCount++
                    return
                }

            }
            invalidCount = 0
            field = value
            signalDrawable = getSignalDrawable()
            invalidate()
        }

    private var levelCallback: WifiSignalLevelCallback? = null
    private var signalDrawable: Drawable? = null

    @DrawableRes
    var weakIconRes = 0

    @DrawableRes
    var mediumIconRes = 0

    @DrawableRes
    var strongIconRes = 0

    @DrawableRes
    var noSignalIconRes = 0

    fun setLevelCallback(mWifiSignalLevelCallback: WifiSignalLevelCallback) {
        levelCallback = mWifiSignalLevelCallback
    }

    private fun getSignalDrawable(): Drawable? {
        // The -999 branch comes before the weak range, which also contains -999, so -999 reaches
        // the no-signal case.
        return when (signalStrength) {
            in -50..0 -> {
                levelCallback?.onLevelChanged(2)
                ContextCompat.getDrawable(context, strongIconRes)
            }
            in -70..-51 -> {
                levelCallback?.onLevelChanged(1)
                ContextCompat.getDrawable(context, mediumIconRes)
            }
            -999 -> {
                levelCallback?.onLevelChanged(-1)
                ContextCompat.getDrawable(context, noSignalIconRes)
            }
            in Int.MIN_VALUE..-71 -> {
                levelCallback?.onLevelChanged(0)
                ContextCompat.getDrawable(context, weakIconRes)
            }
            else -> {
                levelCallback?.onLevelChanged(-1)
                ContextCompat.getDrawable(context, noSignalIconRes)
            }
        }
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.WifiSignalView)
        // Reads styleable indices 3, 0, 2 and 1 into the weak, medium, strong and no-signal icons;
        // a missing attribute gives 0.
        weakIconRes = typedArray.getResourceId(3, 0)
        mediumIconRes = typedArray.getResourceId(0, 0)
        strongIconRes = typedArray.getResourceId(2, 0)
        noSignalIconRes = typedArray.getResourceId(1, 0)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        signalDrawable?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
    }

    interface WifiSignalLevelCallback {
        fun onLevelChanged(level: Int)
    }
}
