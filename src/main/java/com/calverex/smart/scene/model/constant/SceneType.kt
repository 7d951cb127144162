/*
 * Distinguishes manual scenes (1) from automations (2) and turns those codes back into enum
 * values.
 */
package com.calverex.smart.scene.model.constant

/**
 * Scene type
 */
enum class SceneType(val type: Int) {
    SCENE_TYPE_MANUAL(1), SCENE_TYPE_AUTOMATION(2);

    companion object {
        @JvmStatic
        fun getByValue(type: Int?): SceneType? {
            val values = SceneType.values()
            for (value in values) {
                // Code 0 or null returns null.
                if (type != null && value.type == type) {
                    return value
                }
            }
            return null
        }
    }
}
