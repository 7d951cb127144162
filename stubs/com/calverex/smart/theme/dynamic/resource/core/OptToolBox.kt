// Stand-in for a part of the device-cloud SDK's theme library (not part of this app): resolves a
// resource id (or a theme attribute) to the resource it names, holds the services that swap
// resources for dynamic ones (none are registered: no dynamic theme is configured) and converts dp.
package com.calverex.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue

object OptToolBox {
    /** Swaps a boolean resource for a dynamic value. */
    interface DynamicBoolService {
        fun isNeedSwap(resId: Int): Boolean
        fun swapRes2Boolean(resId: Int): Boolean?
    }

    /** Swaps a drawable resource for a dynamic one. */
    interface DynamicDrawableService {
        fun isNeedSwap(resId: Int): Boolean
        fun swapRes2Drawable(resId: Int): Drawable?
    }

    var dynamicBoolService: DynamicBoolService? = null
    var dynamicDrawableService: DynamicDrawableService? = null

    /** The value the id names, references followed; a theme attribute is read from the theme. */
    fun optTypedValue(id: Int, context: Context, theme: Resources.Theme?): TypedValue {
        val value = TypedValue()
        if (theme != null && theme.resolveAttribute(id, value, true)) return value
        context.resources.getValue(id, value, true)
        return value
    }

    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
