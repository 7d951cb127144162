/*
 * Scene health states coded 0 to 4, with getByValue turning a code back into its state.
 */
package com.calverex.smart.scene.model.constant

/**
 * Scene status
 */
enum class SceneStatusType(val type: Int) {
    SCENE_STATE_NORMAL(0),
    SCENE_STATE_INVALID(1),
    SCENE_STATE_HAS_OFFLINE(2),
    SCENE_STATE_HAS_REMOVED(3),
    SCENE_STATE_EXCEPTION(4);

    companion object {
        @JvmStatic
        fun getByValue(type: Int?): SceneStatusType? {
            val values = values()
            for (value in values) {
                // Null, or a code outside 0..4, gives null, not SCENE_STATE_NORMAL.
                if (type != null && value.type == type) {
                    return value
                }
            }
            return null
        }
    }
}
