/*
 * Whether a scene runs locally or in the cloud, parsed from its lowercase mode string.
 */
package com.calverex.smart.scene.model.constant

/**
 * Execution type
 */
enum class RunMode(val mode: String) {
    LOCAL("local"),
    CLOUD("cloud");

    companion object {
        @JvmStatic
        fun getByValue(mode: String?): RunMode? {
            val values = values()
            for (value in values) {
                // "LOCAL" in upper case returns null.
                if (value.mode == mode) {
                    return value
                }
            }
            return null
        }
    }
}
