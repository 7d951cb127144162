/*
 * Wraps the callback-based cloud scene execution in a suspend function and hands it to
 * execute(executeScene, ...), which drives the whole run. Subclasses can override
 * executeSceneOnCloudWithResult to perform the cloud step differently. The deprecated
 * executeSceneOnCloud launches the same call on a private IO scope without waiting for it and only
 * logs failures.
 */
package com.calverex.smart.scene.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.execute.model.ExecuteStatus
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.sdk.api.IResultCallback
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * This Class is an entry point for scene execute
 *
 */
open class SceneExecuteUseCase(private val executeScene: ExecuteScene) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other jobs; only
     * executeSceneOnCloud launches into it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Executes the scene on the cloud and suspends until the `IResultCallback` reports success or failure.
     */
    open suspend fun executeSceneOnCloudWithResult(sceneId: String, actions: List<SceneAction>): ExecuteStatus =
        suspendCancellableCoroutine { cont ->
            val callback = object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    // onError turns the code and message into an Exception, which is thrown from
                    // the suspended call.
                    cont.resumeWithException(Exception("executeSceneOnCloud error, code:$code, msg: $error"))
                }

                override fun onSuccess() {
                    // Success resumes the caller with EXECUTE_PUSH_COMPLETE.
                    cont.resume(ExecuteStatus.EXECUTE_PUSH_COMPLETE)
                }
            }
            DeviceUtil.sceneService.executeService().executeSceneOnCloud(sceneId, callback)
        }

    /**
     * The function reference is resolved on this instance, so a subclass override of
     * executeSceneOnCloudWithResult is what execute calls.
     */
    suspend fun execute(): ExecuteStatus = execute(executeScene, ::executeSceneOnCloudWithResult)

    @Deprecated(
        message = "Overriding this method is useless. if you want execute on cloud by other way, " +
                "Please override according to replaceWith",
        replaceWith = ReplaceWith("executeSceneOnCloudWithResult(sceneId, actions)"),
        level = DeprecationLevel.ERROR
    )
    /**
     * DeprecationLevel.ERROR turns any call to this method into a compile error.
     */
    open fun executeSceneOnCloud(sceneId: String, actions: List<SceneAction>) {
        scope.launch {
            try {
                executeSceneOnCloudWithResult(sceneId, actions)
            } catch (e: Exception) {
                // The returned status is discarded, and failures are only logged, not passed back.
                L.e("ExecuteScene.execute", e.message, e)
            }
        }
    }
}
