/*
 * Looks up a resource id and, when the resource is themed, returns a dynamic replacement value, or
 * null so the caller keeps the normal resource. Each getter resolves the id through
 * OptToolBox.optTypedValue first. Booleans and drawables then ask the swap services in OptToolBox.
 * Colors and dimensions are matched by entry-name prefix, and the remaining rule text goes to
 * DynamicConfig. Color state lists, and drawables that are not swapped, are parsed from their XML
 * by XmlParser and rebuilt by an assembler. A Resources.NotFoundException is logged and yields
 * null; no other exception type is caught here.
 */
package com.calverex.smart.theme.dynamic.resource.core

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable

import com.calverex.smart.api.MicroContext
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.core.color.ColorTextBlender
import com.calverex.smart.theme.core.extension.asColorWithAlpha
import com.calverex.smart.theme.dynamic.resource.util.Logger

/**
 *
 * desc   : dynamic theme resource accessor, realize [ ThingTheme] dynamic theming capabilities。
 *
 */
object ThingThemeRes {

    /**
     * Entry names starting with this hold a color rule, e.g. "thing_theme_color_m1_n2" carries the
     * rule "m1_n2"; replace removes every occurrence of the prefix, not only the leading one.
     */
    private const val colorPrefix = "thing_theme_color_"
    /**
     * Same scheme as colorPrefix, but the remaining rule is looked up in ThemeConfig as a
     * dimension.
     */
    private const val dimenPrefix = "thing_theme_dimen_"

    /**
     * Used with matches, so it accepts only a whole part of exactly one digit: "2" matches, while
     * "12" and "n2" do not.
     */
    private val regexDigit = Regex("[0-9]")

    /**
     * get rules of the "boolean" resouces
     */
    fun getBoolean(id: Int): Boolean? {
        try {
            val application = MicroContext.getApplication()
            // No theme is passed for booleans; a resourceId of 0 means the id resolved to nothing,
            // and null tells the caller to keep its own value.
            val rId = OptToolBox.optTypedValue(id, application, null).resourceId
            if(rId == 0){
                return null
            }
            // The == true check treats a missing service (null) like a "no swap" answer, so the
            // method falls through to the final null.
            if (OptToolBox.dynamicBoolService?.isNeedSwap(rId) == true) {
                return OptToolBox.dynamicBoolService?.swapRes2Boolean(rId)
            }
        } catch (e: Resources.NotFoundException) {
            // A failed lookup is only logged and reported as null, meaning no dynamic override.
            Logger.log(e.localizedMessage ?: "")
        }
        return null

    }

    /**
     * get rules of the "color" resouces
     */
    fun getColor(id: Int, theme: Resources.Theme?): Int? {
        try {
            val application = MicroContext.getApplication()
            val rId = OptToolBox.optTypedValue(id, application, theme).resourceId
            if(rId == 0){
                return null
            }
            // getResourceEntryName gives only the name part, without package or type, so the
            // prefix test works on names like "thing_theme_color_b1".
            val entryName = application.resources.getResourceEntryName(rId)
            if(entryName.startsWith(colorPrefix)){
                val colorResRule = entryName.replace(colorPrefix, "")
                // The result may still be null when the rule names no known theme color.
                return DynamicConfig.getColor(colorResRule)
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     * get rules of the "colorStateList" resouces
     */
    fun getColorStateList(id: Int, theme: Resources.Theme?): ColorStateList? {
        try {
            val application = MicroContext.getApplication()
            val rId = OptToolBox.optTypedValue(id, application, theme).resourceId
            if(rId == 0){
                return null
            }
            // No swap service is asked for this type; the compiled XML of the resolved id is
            // always parsed and assembled.
            val xmlParser = application.resources.getXml(rId)
            val ele = XmlParser.parse(xmlParser)
            return ColorAssembler.assemble(application, ele, theme)

        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }

        return null
    }

    /**
     * get rules of the "dimension" resouces
     */
    fun getDimension(id: Int): Float? {
        try {
            val application = MicroContext.getApplication()
            val rId = OptToolBox.optTypedValue(id, application, null).resourceId
            if(rId == 0){
                return null
            }
            val entryName = application.resources.getResourceEntryName(rId)
            if(entryName.startsWith(dimenPrefix)){
                val dimenResRule = entryName.replace(dimenPrefix, "")
                // getDimension does not return null, so any prefixed dimension entry is
                // overridden.
                return DynamicConfig.getDimension(dimenResRule)
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     * get rules of the "drawable" resouces
     */
    fun getDrawable(id: Int, theme: Resources.Theme?): Drawable? {
        try {
            val application = MicroContext.getApplication()
            val rId = OptToolBox.optTypedValue(id, application, theme).resourceId
            if(rId == 0){
                return null
            }
            // A swap service answer takes precedence; only when it declines or is absent is the
            // drawable rebuilt from its XML.
            if (OptToolBox.dynamicDrawableService?.isNeedSwap(rId) == true) {
                return OptToolBox.dynamicDrawableService?.swapRes2Drawable(rId)
            }
            val xmlParser = application.resources.getXml(rId)
            val ele = XmlParser.parse(xmlParser)
            return DrawableAssembler.assemble(application, ele, theme)

        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }

        return null
    }

    /**
     * custom config space
     */
    object DynamicConfig {

        /**
         * Custom color keys begin with "b_" or "B_", unlike built-in names such as "b1", which
         * have no underscore after the letter.
         */
        private const val CUSTOM_COLOR_PREFIX = "b_"
        private const val CUSTOM_COLOR_PREFIX_UPPER = "B_"


        /**
         * Splits a rule on "_", appending pure digit parts to the preceding part.
         * A custom color key (b_ / B_) keeps its first two parts together.
         */
        private fun splitRule(resRule: String): List<String> {
            // Checked on the whole rule before splitting, because the split separates "b" from the
            // rest of the custom key.
            val startWithCustomColor = resRule.startsWith(CUSTOM_COLOR_PREFIX)
                    || resRule.startsWith(CUSTOM_COLOR_PREFIX_UPPER)

            val originSplitArr = resRule.split("_")

            val afterProcessArr = mutableListOf<String>()
            val digitBuffer = StringBuilder()
            originSplitArr.forEach {
                // A single-digit part is glued to the text before it: "b1_2" becomes ["b1_2"],
                // while "m1_n2" becomes ["m1", "n2"], because a non-digit part flushes the buffer
                // and starts a new entry.
                if (it.matches(regexDigit)) {
                    digitBuffer.append("_").append(it)
                } else {
                    if (digitBuffer.isNotEmpty()) {
                        afterProcessArr.add(digitBuffer.toString())
                        digitBuffer.clear()
                    }
                    digitBuffer.append(it)
                }
            }
            // Flushes the last buffered entry; an empty rule leaves nothing here, so the list is
            // empty.
            if (digitBuffer.isNotEmpty()) {
                afterProcessArr.add(digitBuffer.toString())
            }

            // Rejoins the first two entries, e.g. "b_brand_n1" splits to ["b", "brand", "n1"] and
            // becomes ["b_brand", "n1"].
            if (startWithCustomColor) {
                afterProcessArr.add(
                    0,
                    "${afterProcessArr.removeAt(0)}_${afterProcessArr.removeAt(0)}"
                )
            }

            return afterProcessArr
        }

        fun getColor(resRule: String): Int? {
            val alphaConst = "_alpha_"

            /**
             * alpha from rule
             */
            var alpha = 1.0f

            // For "m1_n2_alpha_50" the index points at "_alpha_", and the substring from there is
            // "_alpha_50", leaving "50".
            resRule.indexOf(alphaConst, startIndex = 0, ignoreCase = false).apply {
                if (this != -1) {
                    val alphaRule = resRule.substring(this, resRule.length)
                    val alphaStr = alphaRule.replace(alphaConst, "")
                    // "50" gives 0.5 and "150" gives 1.5, capped to 1; without an alpha suffix the
                    // alpha stays 1.
                    val alphaPct = alphaStr.toInt() / 100.0f
                    alpha = alphaPct.coerceAtMost(1f)
                }
            }

            /**
             * color rule
             */
            val colorRule = resRule.replace(Regex("$alphaConst[0-9]*"), "")

            // The alpha suffix has been removed first, so "m1_n2_alpha_50" splits into ["m1",
            // "n2"].
            val splitArr = splitRule(colorRule)

            /**
             * Level 1 (color) matching
             */
            var colorQuery: ColorTextBlender? = null

            // A single entry names a color directly. Base names and custom keys get the alpha
            // applied, while the "_1" and "_2" variants are returned as stored, without the alpha.
            if (splitArr.size == 1) {
                if((splitArr[0].startsWith(CUSTOM_COLOR_PREFIX) || splitArr[0].startsWith(
                        CUSTOM_COLOR_PREFIX_UPPER))
                    && ThingTheme.AllCustomColorUseColorInt().containsKey(splitArr[0])){
                    return asColorWithAlpha(ThingTheme.GetCustomColorByKeyColor(splitArr[0]),alpha)
                }else{
                    // zero-level color matching (except for custom colors)
                    return when (splitArr[0]) {
                        "b1" -> asColorWithAlpha(ThingTheme.b1, alpha)
                        "b2" -> asColorWithAlpha(ThingTheme.b2, alpha)
                        "b3" -> asColorWithAlpha(ThingTheme.b3, alpha)
                        "b4" -> asColorWithAlpha(ThingTheme.b4, alpha)
                        "b5" -> asColorWithAlpha(ThingTheme.b5, alpha)
                        "b6" -> asColorWithAlpha(ThingTheme.b6, alpha)

                        "m1" -> asColorWithAlpha(ThingTheme.m1, alpha)
                        "m2" -> asColorWithAlpha(ThingTheme.m2, alpha)
                        "m3" -> asColorWithAlpha(ThingTheme.m3, alpha)
                        "m4" -> asColorWithAlpha(ThingTheme.m4, alpha)
                        "m5" -> asColorWithAlpha(ThingTheme.m5, alpha)

                        "b1_2" -> ThingTheme.b1_2
                        "b2_2" -> ThingTheme.b2_2
                        "b3_2" -> ThingTheme.b3_2
                        "b4_2" -> ThingTheme.b4_2
                        "b5_2" -> ThingTheme.b5_2
                        "b6_2" -> ThingTheme.b6_2

                        "m1_1" -> ThingTheme.m1_1
                        "m1_2" -> ThingTheme.m1_2
                        "m2_1" -> ThingTheme.m2_1
                        "m2_2" -> ThingTheme.m2_2
                        "m3_1" -> ThingTheme.m3_1
                        "m3_2" -> ThingTheme.m3_2
                        "m4_1" -> ThingTheme.m4_1
                        "m4_2" -> ThingTheme.m4_2
                        "m5_1" -> ThingTheme.m5_1
                        "m5_2" -> ThingTheme.m5_2

                        else -> null
                    }
                }
            } else if ((splitArr[0].startsWith(CUSTOM_COLOR_PREFIX) || splitArr[0].startsWith(CUSTOM_COLOR_PREFIX_UPPER))
                && ThingTheme.AllCustomColorUseColorInt().containsKey(splitArr[0])
            ) {
                // With more than one entry, the first selects a ColorTextBlender, whose n colors
                // the later entries pick from.
                colorQuery = ThingTheme.CustomColorByKey(splitArr[0])
            } else {
                colorQuery = when (splitArr[0]) {
                    "b1" -> ThingTheme.B1()
                    "b2" -> ThingTheme.B2()
                    "b3" -> ThingTheme.B3()
                    "b4" -> ThingTheme.B4()
                    "b5" -> ThingTheme.B5()
                    "b6" -> ThingTheme.B6()

                    "m1" -> ThingTheme.M1()
                    "m2" -> ThingTheme.M2()
                    "m3" -> ThingTheme.M3()
                    "m4" -> ThingTheme.M4()
                    "m5" -> ThingTheme.M5()

                    "b1_2" -> ThingTheme.B1_2()
                    "b2_2" -> ThingTheme.B2_2()
                    "b3_2" -> ThingTheme.B3_2()
                    "b4_2" -> ThingTheme.B4_2()
                    "b5_2" -> ThingTheme.B5_2()
                    "b6_2" -> ThingTheme.B6_2()

                    "m1_1" -> ThingTheme.M1_1()
                    "m1_2" -> ThingTheme.M1_2()
                    "m2_1" -> ThingTheme.M2_1()
                    "m2_2" -> ThingTheme.M2_2()
                    "m3_1" -> ThingTheme.M3_1()
                    "m3_2" -> ThingTheme.M3_2()
                    "m4_1" -> ThingTheme.M4_1()
                    "m4_2" -> ThingTheme.M4_2()
                    "m5_1" -> ThingTheme.M5_1()
                    "m5_2" -> ThingTheme.M5_2()

                    else -> null
                }
            }

            /**
             * Level 2 (n) matching
             */
            splitArr.forEachIndexed { index, s ->
                if (index == splitArr.size - 1) {
                    // The last entry selects the final n color, and alpha is applied to it. A name
                    // outside n1..n8, or a null colorQuery, gives null.
                    return when (s) {
                        "n1" -> colorQuery?.n1
                        "n2" -> colorQuery?.n2
                        "n3" -> colorQuery?.n3
                        "n4" -> colorQuery?.n4
                        "n5" -> colorQuery?.n5
                        "n6" -> colorQuery?.n6
                        "n7" -> colorQuery?.n7
                        "n8" -> colorQuery?.n8
                        else -> null
                    }?.let { asColorWithAlpha(it, alpha) }
                }

                // Index 0 is the level-1 key and is skipped. Middle entries step into a nested
                // blender, e.g. "m1_n2_n3" gives M1().N2().n3, and an unknown middle entry clears
                // the query so the result is null.
                if (index > 0) {
                    when (s) {
                        "n1" -> colorQuery = colorQuery?.N1()
                        "n2" -> colorQuery = colorQuery?.N2()
                        "n3" -> colorQuery = colorQuery?.N3()
                        "n4" -> colorQuery = colorQuery?.N4()
                        "n5" -> colorQuery = colorQuery?.N5()
                        "n6" -> colorQuery = colorQuery?.N6()
                        "n7" -> colorQuery = colorQuery?.N7()
                        "n8" -> colorQuery = colorQuery?.N8()
                        else -> {
                            //WARNING: n does not match the range, dynamic color not hit, use default color
                            colorQuery = null
                        }
                    }
                }

            }


            return null
        }

        /**
         *
         * @return Float type of value, Unit is px
         */
        fun getDimension(resRule: String): Float {
            // The ThemeConfig value is treated as dp and converted to pixels for the application's
            // display.
            return OptToolBox.dp2px(MicroContext.getApplication(),
                ThemeConfig.getDimen(resRule))
        }

    }
}
