// Stand-in for a class of the device-cloud SDK's theme library (not part of this app): the text
// colours n1..n8 to put on one theme colour, and the colours under those in turn; each is the
// theme colour named by the rule joined with _n1.._n8 (see ThemeColors.kt).
package com.calverex.smart.theme.core.color

import com.calverex.smart.theme.themeColor

class ColorTextBlender(private val rule: String) {
    val n1: Int get() = themeColor("${rule}_n1")
    val n2: Int get() = themeColor("${rule}_n2")
    val n3: Int get() = themeColor("${rule}_n3")
    val n4: Int get() = themeColor("${rule}_n4")
    val n5: Int get() = themeColor("${rule}_n5")
    val n6: Int get() = themeColor("${rule}_n6")
    val n7: Int get() = themeColor("${rule}_n7")
    val n8: Int get() = themeColor("${rule}_n8")

    fun N1() = ColorTextBlender("${rule}_n1")
    fun N2() = ColorTextBlender("${rule}_n2")
    fun N3() = ColorTextBlender("${rule}_n3")
    fun N4() = ColorTextBlender("${rule}_n4")
    fun N5() = ColorTextBlender("${rule}_n5")
    fun N6() = ColorTextBlender("${rule}_n6")
    fun N7() = ColorTextBlender("${rule}_n7")
    fun N8() = ColorTextBlender("${rule}_n8")
}
