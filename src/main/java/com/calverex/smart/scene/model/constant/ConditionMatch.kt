/*
 * Maps the integer operator codes in scene data to the OR and AND values with a linear lookup.
 */
package com.calverex.smart.scene.model.constant

/**
 * Conditional operator type
 */
enum class ConditionMatch(val type: Int) {
    MATCH_TYPE_OR(1),
    MATCH_TYPE_AND(2);

    companion object {
        @JvmStatic
        fun getByValue(type: Int?): ConditionMatch? {
            val values = ConditionMatch.values()
            for (value in values) {
                // A null code, or one matching no entry such as 0 or 3, falls through to null.
                if (type != null && value.type == type) {
                    return value
                }
            }
            return null
        }
    }
}
