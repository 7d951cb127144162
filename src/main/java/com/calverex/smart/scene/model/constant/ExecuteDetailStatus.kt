/*
 * Status codes for each job detail's execution, from -1 for the default through 3, with a lookup
 * by code that can return null.
 */
package com.calverex.smart.scene.model.constant

/**
 * Job details execution results
 */
enum class ExecuteDetailStatus(val value: Int) {
    EXECUTE_STATUS_DEFAULT(-1),
    EXECUTE_STATUS_FAILURE(0),
    EXECUTE_STATUS_SUCCESS(1),
    EXECUTE_STATUS_WAITING(2),
    EXECUTE_STATUS_NO_RESPONSE(3);

    companion object {
        @JvmStatic
         fun getByValue(type: Int?): ExecuteDetailStatus? {
            val values = ExecuteDetailStatus.values()
            for (value in values) {
                // Null, or any code outside -1..3, gives null rather than EXECUTE_STATUS_DEFAULT.
                if (type != null && value.value == type) {
                    return value
                }
            }
            return null
        }
    }
}
