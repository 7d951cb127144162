// Stand-in for a part of the device-cloud SDK's theme library (not part of this app): a colour
// with its alpha scaled by a fraction (0..1).
package com.calverex.smart.theme.core.extension

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

fun asColorWithAlpha(color: Int, alpha: Float): Int =
    ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha).roundToInt())
