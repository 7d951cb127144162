package com.calverex.smart.scene.model.constant

/**
 * Light style type
 */
enum class LightType(val type: String) {
    /**
     * Entry order matters: both lookups split entries by ordinal at LIGHT_TYPE_COLOR_NEW, so only
     * WHITE and COLOR count as function codes. Moving an entry changes both results.
     */
    LIGHT_TYPE_WHITE("white_light"),
    LIGHT_TYPE_COLOR("color_light"),
    LIGHT_TYPE_COLOR_NEW("color2"),
    LIGHT_TYPE_COLOR_OLD("color1"),
    LIGHT_TYPE_BRIGHT("bright"),
    LIGHT_TYPE_TEMP("light_temp"),
    LIGHT_TYPE_NULL(""),
    LIGHT_TYPE_COLOR_LEGACY("color"),
    LIGHT_TYPE_COLOR_BEACON("beaconColor"),
    LIGHT_TYPE_COLOR_MATTER("matterColor");
    companion object {
        /**
         * Only the white and color light function codes are returned, others give null
         */
        @JvmStatic
        fun getFunctionCodeByValue(type: String?): LightType? {
            val values = values()
            for (value in values) {
                if (value.type == type) {
                    // Example: "white_light" gives WHITE, while "bright" matches an entry but
                    // gives null.
                    return if (value.ordinal < LIGHT_TYPE_COLOR_NEW.ordinal) {
                        value
                    } else {
                        null
                    }
                }
            }
            return null
        }

        /**
         * White and color light function codes map to LIGHT_TYPE_NULL, other types are returned as they are
         */
        @JvmStatic
        fun getValueTypeByValue(type: String?): LightType? {
            val values = values()
            for (value in values) {
                if (value.type == type) {
                    // Example: "color_light" gives LIGHT_TYPE_NULL, "color2" gives COLOR_NEW, and
                    // an unknown or null string gives null.
                    return if (value.ordinal < LIGHT_TYPE_COLOR_NEW.ordinal) {
                        LIGHT_TYPE_NULL
                    } else {
                        value
                    }
                }
            }
            return null
        }
    }
}
