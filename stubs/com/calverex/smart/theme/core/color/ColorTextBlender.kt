// Stand-in for a class of the device-cloud SDK's theme library (not part of this app): the text
// colours n1..n8 to put on one theme colour, and the colours under those in turn; each is the
// theme colour named by the rule joined with _n1.._n8 (see ThemeColors.kt). Made from a colour
// value instead, the text colours are black on a light colour and white on a dark one, fading
// from n1 to n8.
package com.calverex.smart.theme.core.color

import androidx.core.graphics.ColorUtils
import com.calverex.smart.theme.themeColor

class ColorTextBlender(private val rule: String) {
    private var background: Int? = null

    constructor(background: Int) : this("") {
        this.background = background
    }

    private fun textColor(level: Int): Int {
        val background = background ?: return themeColor("${rule}_n$level")
        val text = if (ColorUtils.calculateLuminance(background) > 0.5) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        return ColorUtils.setAlphaComponent(text, 255 * (9 - level) / 9)
    }

    val n1: Int get() = textColor(1)
    val n2: Int get() = textColor(2)
    val n3: Int get() = textColor(3)
    val n4: Int get() = textColor(4)
    val n5: Int get() = textColor(5)
    val n6: Int get() = textColor(6)
    val n7: Int get() = textColor(7)
    val n8: Int get() = textColor(8)

    fun N1() = ColorTextBlender("${rule}_n1")
    fun N2() = ColorTextBlender("${rule}_n2")
    fun N3() = ColorTextBlender("${rule}_n3")
    fun N4() = ColorTextBlender("${rule}_n4")
    fun N5() = ColorTextBlender("${rule}_n5")
    fun N6() = ColorTextBlender("${rule}_n6")
    fun N7() = ColorTextBlender("${rule}_n7")
    fun N8() = ColorTextBlender("${rule}_n8")
}
