package com.valvodex.modular.request

import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

data class FlowDataResult<T>(
    val success: Boolean,
    val data: T? = null,
    val message: String? = null,
    val code: String? = null,
    val timeout: Boolean = false
) : Serializable {

    fun getTrimmedMessage(): String {
        // A null message gives an empty string.
        return (message ?: "").trim()
    }

    /**底层数据源可以自由返回任何类型的T，如果想转换为Request需要的数据类型N时，使用map函数*/
    fun <N> map(function: ((T?) -> N?)?): FlowDataResult<N> {
        // With a null function the data becomes null, but success, message, code and timeout carry
        // over.
        return FlowDataResult(success, function?.invoke(data), message, code, timeout)
    }

    /**
     * Cold flow: every collection emits this same instance once.
     */
    fun asFlow(): Flow<FlowDataResult<T>> = flow {
        emit(this@FlowDataResult)
    }

    companion object {

        fun <T> success(data: T? = null): FlowDataResult<T> {
            return FlowDataResult(true, data)
        }

        fun <T> failure(data: T? = null, message: String? = null, code: String? = null): FlowDataResult<T> {
            return FlowDataResult(false, data, message, code)
        }

        /**使用此函数，泛型T为添加续体中的泛型类型T*/
        fun <T> createFlowSuspend(
            timeoutMillis: Long,
            suspendFunc: suspend () -> FlowDataResult<T>
        ): Flow<FlowDataResult<T>?> = flow {
            // On timeout the flow emits null rather than a failure result.
            val result = withTimeoutOrNull(timeoutMillis) {
                suspendFunc()
            }
            emit(result)
        }

        /**使用此函数，泛型T为添加续体中的泛型类型T*/
        suspend fun <T> suspendRunNotNull(timeoutMillis: Long = 15000, function: (Continuation<FlowDataResult<T>>) -> Unit): FlowDataResult<T> {
            var result = suspendRun<T>(timeoutMillis, function)
            // Null here means only that the timeout elapsed; it becomes a failure with timeout =
            // true. Its message is null when appContext is null.
            if (result == null) {
                val timeoutMessage = BaseApplication.appContext?.getString(R.string.request_timeout)
                result = FlowDataResult(false, null, timeoutMessage, null, true)
            }
            return result
        }

        /**使用此函数，泛型T为添加续体中的泛型类型T*/
        suspend fun <T> suspendRun(timeoutMillis: Long = 15000, function: (Continuation<FlowDataResult<T>>) -> Unit): FlowDataResult<T>? {
            // On timeout the pending continuation is cancelled, so a late resume from the callback
            // has no effect.
            return withTimeoutOrNull(timeoutMillis) {
                suspendCancellableCoroutine<FlowDataResult<T>> {
                    function.invoke(SafeContinuation(it))
                }
            }
        }

        /**使用此函数，泛型T为添加续体中的泛型类型T*/
        fun <T> createFlowResume(
            timeoutMillis: Long,
            resumeFunc: (Continuation<FlowDataResult<T>>) -> Unit
        ): Flow<FlowDataResult<T>?> = flow {
            val result = withTimeoutOrNull(timeoutMillis) {
                suspendCancellableCoroutine<FlowDataResult<T>> {
                    resumeFunc.invoke(SafeContinuation(it))
                }
            }
            emit(result)
        }
    }

    class SafeContinuation<T>(
        private val continuation: CancellableContinuation<T>
    ) : Continuation<T> {
        private val resumed = AtomicBoolean(false)

        override val context: CoroutineContext
            get() = continuation.context

        override fun resumeWith(result: Result<T>) {
            // Only the first resume reaches the coroutine; later ones are dropped because resuming
            // twice throws IllegalStateException.
            if (resumed.compareAndSet(false, true)) {
                continuation.resumeWith(result)
            }
        }
    }
}
