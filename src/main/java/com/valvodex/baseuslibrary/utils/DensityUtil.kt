/*
 * Converts dp to pixels through the context's current display metrics, and caches density and
 * screen width in fields that init fills.
 */
package com.valvodex.baseuslibrary.utils

import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * Screen density helpers: dp to px, the screen's width and its layout direction.
 */
object DensityUtil {
    /**
     * Both stay 0 until init runs; getScreenWith calls init on every call, so it reflects the
     * context it is given.
     */
    private var density = 0f
    private var screenWidth = 0

    @JvmStatic
    fun init(context: Context) {
        val metrics = context.resources.displayMetrics
        density = metrics.density
        screenWidth = metrics.widthPixels
    }

    /**
     * toInt truncates: 1.5 dp at density 2.0 gives 3 px, but 1 dp at density 1.5 gives 1 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun getScreenWith(context: Context): Int {
        init(context)
        return screenWidth
    }

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
