/*
 * Enum of data-point value kinds keyed by their string names, with a reverse lookup from that
 * string.
 */
package com.calverex.smart.scene.model.constant

/**
 * DP value type
 */
enum class DatapointType(val type: String) {
    DATAPOINT_TYPE_VALUE("value"), //value
    DATAPOINT_TYPE_BOOLEAN("bool"), //bool
    DATAPOINT_TYPE_ENUM("enum"), //enum
    DATAPOINT_TYPE_RAW("raw"), //raw
    DATAPOINT_TYPE_STRING("string"), //string
    DATAPOINT_TYPE_STRUCT("struct"), //struct
    DATAPOINT_TYPE_ARRAY("array"); //array

    companion object {
        @JvmStatic
        fun getByValue(type: String?): DatapointType? {
            val values = values()
            for (value in values) {
                // The comparison is exact and case-sensitive, so "Bool" or null matches nothing
                // and getByValue returns null.
                if (value.type == type) {
                    return value
                }
            }
            return null
        }
    }
}
