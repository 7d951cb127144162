package com.calverex.smart.scene.execute.model

/**
 * Result of asking for a scene's execution.
 */
enum class ExecuteStatus {
    EXECUTE_PUSH_COMPLETE
}
