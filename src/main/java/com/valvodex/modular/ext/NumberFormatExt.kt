package com.valvodex.modular.ext

import java.util.Locale

/**
 * Formats this number with format (a java.util.Formatter pattern) in locale, e.g. 12 with the
 * defaults gives "12"; Locale.US keeps the digits ASCII whatever the device language is.
 */
fun Int.formatInt(format: String = "%d", locale: Locale = Locale.getDefault()): String =
    String.format(locale, format, this)
