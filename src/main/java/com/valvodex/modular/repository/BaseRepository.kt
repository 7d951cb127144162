/*
 * Base for repositories: builds the non-suspending shared flows used by subclasses and turns
 * failed HTTP calls into failure results.
 */
package com.valvodex.modular.repository

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

open class BaseRepository {

    companion object {
        /**
         * Example: if A then B are emitted while a collector is busy, the one-slot buffer drops A
         * and keeps B. With no subscribers, both are simply lost, and tryEmit always succeeds.
         */
        internal fun <T> createSharedFlow() = MutableSharedFlow<T>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    /**
     * Rethrows only cancellation; any other Throwable becomes a CODE_REQUEST_UNKNOWN failure carrying e.message,
     * which may be null.
     */
    suspend fun <T> executeHttp(function: suspend () -> FlowDataResult<T>): FlowDataResult<T> =
        try {
            function()
        } catch (e: CancellationException) {
            // Cancellation must propagate so the calling coroutine stops instead of receiving a
            // failure result.
            throw e
        } catch (e: Throwable) {
            FlowDataResult.failure(
                code = FlowDataResult.CODE_REQUEST_UNKNOWN, message = e.message
            )
        }
}
