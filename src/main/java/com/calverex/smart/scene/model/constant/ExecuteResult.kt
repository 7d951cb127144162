/*
 * Overall execution outcome codes 0, 1 and 2, turned back into an enum value from an integer by
 * getByValue.
 */
package com.calverex.smart.scene.model.constant

/**
 * Execution result type
 */
enum class ExecuteResult(val value: Int) {
    EXECUTE_RESULT_FAILURE(0), EXECUTE_RESULT_SUCCESS(1), EXECUTE_RESULT_PART_SUCCESS(2);

    companion object {
        @JvmStatic
        fun getByValue(type: Int?): ExecuteResult? {
            val values = values()
            for (value in values) {
                // A null argument fails every match, so the loop ends and null is returned.
                if (type != null && value.value == type) {
                    return value
                }
            }
            return null
        }
    }
}
