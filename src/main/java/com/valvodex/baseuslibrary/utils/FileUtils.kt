/*
 * Formats megabyte counts as gigabyte strings with two decimals. Both methods share one
 * DecimalFormat fixed to US symbols, so the decimal separator is always a dot.
 */
package com.valvodex.baseuslibrary.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class FileUtils {
    companion object {
        //保留两位小数的格式化器
        var decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        fun formatMegabytes(megabytes: Double): String {
            // Divides by 1024, so 1536.0 becomes "1.50".
            var gigabytes = megabytes / 1024
            return decimalFormat.format(gigabytes)
        }

        fun formatMegabytesDifference(megabytes: Double,megabytes2: Double): String {
            // Each size is rounded to two decimals before subtracting, so the difference matches
            // the displayed values. For example, 2048 and 1024.5 give "2.00" and "1.00", then
            // "1.00". Any failure returns "--".
            return try {
                //计算出两个大小的差值
                var gigabytes = decimalFormat.format(megabytes / 1024).toFloat()
                var gigabytes2 = decimalFormat.format(megabytes2 / 1024).toFloat()
                decimalFormat.format(gigabytes - gigabytes2)!!
            } catch (e: Exception) {
                return "--"
            }
        }
    }
}
