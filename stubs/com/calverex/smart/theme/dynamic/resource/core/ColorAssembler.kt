// Stand-in for a part of the device-cloud SDK's theme library (not part of this app): builds a
// colour state list from a parsed colour XML with the dynamic theme's colours. No dynamic theme is
// configured, so it builds none and the resource keeps its own colours.
package com.calverex.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import com.calverex.smart.theme.dynamic.resource.bean.Element

object ColorAssembler {
    fun assemble(context: Context, element: Element, theme: Resources.Theme?): ColorStateList? = null
}
