// Stand-in for a part of the device-cloud SDK's theme library (not part of this app): builds a
// drawable from a parsed drawable XML with the dynamic theme's colours and sizes. No dynamic theme
// is configured, so it builds none and the resource keeps its own drawable.
package com.calverex.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.calverex.smart.theme.dynamic.resource.bean.Element

object DrawableAssembler {
    fun assemble(context: Context, element: Element, theme: Resources.Theme?): Drawable? = null
}
