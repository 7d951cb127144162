package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.execute.model.ActionExecuteStatus
import com.calverex.smart.scene.model.action.SceneAction
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Records how scene executions go: each action's result as it settles, and each scene's result
 * with the counts of its recorded action results.
 */
object ExecuteAnalysisUtil {
    private const val TAG = "ExecuteAnalysis"

    /** Recorded action results by scene id, then action id. */
    private val actionResults = ConcurrentHashMap<String, MutableMap<String?, ActionExecuteStatus>>()

    fun analysisActionExecuteResult(
        sceneId: String,
        action: SceneAction,
        isRemote: Boolean,
        executeResult: ActionExecuteStatus
    ) {
        actionResults.getOrPut(sceneId) { Collections.synchronizedMap(LinkedHashMap()) }[action.id] = executeResult
        L.i(TAG, "sceneId: $sceneId, actionId: ${action.id}, executor: ${action.actionExecutor}, isRemote: $isRemote, result: ${executeResult.name}")
    }

    fun analysisExecuteResult(sceneId: String, isSuccess: Boolean, isRemote: Boolean) {
        val counts = actionResults[sceneId]?.let { results -> synchronized(results) { results.values.groupingBy { it.name }.eachCount() } } ?: emptyMap()
        L.i(TAG, "sceneId: $sceneId, isSuccess: $isSuccess, isRemote: $isRemote, action results: $counts")
    }

    fun clearDataCache() {
        actionResults.clear()
    }
}
