/*
 * Turns the saved region's trimmed tel value into one of these numeric country codes.
 */
package com.valvodex.modular.http.bean

import com.valvodex.modular.utils.RegionUtils

enum class DevCountryCode(val value: Int) {
    EU(4),
    Japan(6),
    USA(9);

    companion object{
        fun getCodeByRegion(deviceCategory: String?):Int{
            val region = RegionUtils.getSavedRegion()?.tel?.trim()
            // The European list is checked first, then "1" for USA; any other value gives Japan
            // (6).
            return if (europeanCountryCodes.contains(region)){
                EU.value
            }else if (region == "1"){
                USA.value
            }else{
                Japan.value
            }

        }
    }

}
