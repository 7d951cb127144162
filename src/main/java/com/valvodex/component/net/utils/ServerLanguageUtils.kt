package com.valvodex.component.net.utils

object ServerLanguageUtils {
    /** The server's locale name for an app language: "en" gives "en_US", "zh" "zh_CN", "de" "de_DE"; a full "xx_YY" stays. */
    @JvmStatic
    fun toServerLocale(lang: String): String = when {
        lang.contains('_') -> lang
        lang.isEmpty() || lang == "en" -> "en_US"
        lang == "zh" -> "zh_CN"
        else -> lang + "_" + lang.uppercase()
    }
}
