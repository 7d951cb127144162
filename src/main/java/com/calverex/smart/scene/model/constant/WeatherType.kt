/*
 * Weather condition kinds keyed by string, with getByType for the reverse lookup and
 * valueTypeArray naming the numeric kinds.
 */
package com.calverex.smart.scene.model.constant

/**
 * Weather condition
 */
enum class WeatherType(val type: String) {
    WEATHER_TYPE_TEMP("temp"),
    WEATHER_TYPE_HUMIDITY("humidity"),
    WEATHER_TYPE_CONDITION("condition"),
    WEATHER_TYPE_PM("pm25"),
    WEATHER_TYPE_AQI("aqi"),
    WEATHER_TYPE_SUN("sunsetrise"),
    WEATHER_TYPE_WIND("windSpeed"),
    WEATHER_TYPE_SUN_TIMER("sunsetriseTimer");

    companion object {
        @JvmStatic
        fun getByType(type: String?): WeatherType? {
            for (value in values()) {
                // Matching is exact, so "sunsetrise" and "sunsetriseTimer" resolve to separate
                // entries, and null gives null.
                if (value.type == type) {
                    return value
                }
            }
            return null
        }
        // Weather types whose condition holds a numeric value
        val valueTypeArray = arrayOf(WEATHER_TYPE_TEMP, WEATHER_TYPE_WIND)
    }
}
