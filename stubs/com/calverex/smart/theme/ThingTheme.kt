// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the app theme's
// colours (see ThemeColors.kt for where they come from). No custom colours are configured.
package com.calverex.smart.theme

import com.calverex.smart.theme.core.color.ColorTextBlender

object ThingTheme {
    val b1: Int get() = themeColor("b1")
    val b2: Int get() = themeColor("b2")
    val b3: Int get() = themeColor("b3")
    val b4: Int get() = themeColor("b4")
    val b5: Int get() = themeColor("b5")
    val b6: Int get() = themeColor("b6")
    val m1: Int get() = themeColor("m1")
    val m2: Int get() = themeColor("m2")
    val m3: Int get() = themeColor("m3")
    val m4: Int get() = themeColor("m4")
    val m5: Int get() = themeColor("m5")
    val b1_2: Int get() = themeColor("b1_2")
    val b2_2: Int get() = themeColor("b2_2")
    val b3_2: Int get() = themeColor("b3_2")
    val b4_2: Int get() = themeColor("b4_2")
    val b5_2: Int get() = themeColor("b5_2")
    val b6_2: Int get() = themeColor("b6_2")
    val m1_1: Int get() = themeColor("m1_1")
    val m1_2: Int get() = themeColor("m1_2")
    val m2_1: Int get() = themeColor("m2_1")
    val m2_2: Int get() = themeColor("m2_2")
    val m3_1: Int get() = themeColor("m3_1")
    val m3_2: Int get() = themeColor("m3_2")
    val m4_1: Int get() = themeColor("m4_1")
    val m4_2: Int get() = themeColor("m4_2")
    val m5_1: Int get() = themeColor("m5_1")
    val m5_2: Int get() = themeColor("m5_2")

    fun B1() = ColorTextBlender("b1")
    fun B2() = ColorTextBlender("b2")
    fun B3() = ColorTextBlender("b3")
    fun B4() = ColorTextBlender("b4")
    fun B5() = ColorTextBlender("b5")
    fun B6() = ColorTextBlender("b6")
    fun M1() = ColorTextBlender("m1")
    fun M2() = ColorTextBlender("m2")
    fun M3() = ColorTextBlender("m3")
    fun M4() = ColorTextBlender("m4")
    fun M5() = ColorTextBlender("m5")
    fun B1_2() = ColorTextBlender("b1_2")
    fun B2_2() = ColorTextBlender("b2_2")
    fun B3_2() = ColorTextBlender("b3_2")
    fun B4_2() = ColorTextBlender("b4_2")
    fun B5_2() = ColorTextBlender("b5_2")
    fun B6_2() = ColorTextBlender("b6_2")
    fun M1_1() = ColorTextBlender("m1_1")
    fun M1_2() = ColorTextBlender("m1_2")
    fun M2_1() = ColorTextBlender("m2_1")
    fun M2_2() = ColorTextBlender("m2_2")
    fun M3_1() = ColorTextBlender("m3_1")
    fun M3_2() = ColorTextBlender("m3_2")
    fun M4_1() = ColorTextBlender("m4_1")
    fun M4_2() = ColorTextBlender("m4_2")
    fun M5_1() = ColorTextBlender("m5_1")
    fun M5_2() = ColorTextBlender("m5_2")

    /** The custom colours configured, by key; the theme configures none. */
    fun AllCustomColorUseColorInt(): Map<String, Int> = emptyMap()

    fun GetCustomColorByKeyColor(key: String): Int = themeColor(key)

    fun CustomColorByKey(key: String) = ColorTextBlender(key)

    fun greyColor(p0: Any?): Int = 0
}
