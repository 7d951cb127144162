/*
 * Holds a request's outcome as a success flag with optional data, message, code and a timeout
 * flag, and builds it from many factory names with different argument lists. Callback-style calls
 * become coroutine or Flow calls: the caller's function gets a SafeContinuation, resumes it with a
 * result, and withTimeoutOrNull around suspendCancellableCoroutine yields null if no resume
 * arrives in time. suspendRunNotNull turns that null into a result with timeout set, while the
 * Flow builders emit the null itself. map, doOnSuccess and result let callers convert or react to
 * a result once it arrives.
 */
package com.valvodex.modular.request

import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.ResultBuilder
import com.valvodex.modular.http.bean.parseData
import com.valvodex.modular.request.tuya.RequestErrorType
import com.valvodex.modular.request.tuya.TuyaErrorHandler
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * equals, hashCode and copy cover all five fields, and Java serialization of an instance works
 * only when data is itself serializable.
 */
data class FlowDataResult<T>(
    val success: Boolean,
    val data: T? = null,
    val message: String? = null,
    val code: String? = null,
    val timeout: Boolean = false
) : Serializable {

    /**
     * The JVM name trimmedMessage keeps this getter from clashing with the getTrimmedMessage
     * function, which would otherwise have the same signature getTrimmedMessage().
     */
    @get:JvmName("trimmedMessage")
    val trimmedMessage: String get() = getTrimmedMessage()

    /** The callers' name for success. */
    val isSuccess: Boolean get() = success

    /** The data as the type the caller expects it in. */
    @Suppress("UNCHECKED_CAST")
    fun <N> getDataT(): N? = data as N?

    fun getTrimmedMessage(): String {
        // A null message gives an empty string; "  busy " gives "busy".
        return (message ?: "").trim()
    }

    /**底层数据源可以自由返回任何类型的T，如果想转换为Request需要的数据类型N时，使用map函数*/
    fun <N> map(function: ((T?) -> N?)?): FlowDataResult<N> {
        // Only data is converted; success, message, code and timeout are copied over. With a null
        // function the new data is null, so a success holding 5 maps to a success with no data.
        return FlowDataResult(success, function?.invoke(data), message, code, timeout)
    }

    /** Hands this result to the onSuccess, onFailed, onTimeout and onComplete handlers the block sets. */
    fun result(listenerBuilder: ResultBuilder<T>.() -> Unit) = parseData(listenerBuilder)

    /** Runs block with the data when this result is a success; returns this result. */
    fun doOnSuccess(block: (T?) -> Unit): FlowDataResult<T> {
        // The block is skipped whenever success is false, which includes the timeout result built
        // by suspendRunNotNull; returning this lets calls chain.
        if (success) block(data)
        return this
    }

    /**
     * A cold flow: each collector receives this same instance once, then the flow completes.
     */
    fun asFlow(): Flow<FlowDataResult<T>> = flow {
        emit(this@FlowDataResult)
    }

    companion object {

        /**
         * No message or code, and timeout stays false.
         */
        fun <T> success(data: T? = null): FlowDataResult<T> {
            return FlowDataResult(true, data)
        }

        /**
         * timeout stays false; in this file only suspendRunNotNull sets it.
         */
        fun <T> failure(data: T? = null, message: String? = null, code: String? = null): FlowDataResult<T> {
            return FlowDataResult(false, data, message, code)
        }

        // The callers build results under many names and call forms. A leading Int (a "module" or
        // "api" number, or 6/7 masks) and the Companion handed back in (`instance`) carry no
        // meaning: every form below ends in the same FlowDataResult(success, data, message, code).
        const val CODE_REQUEST_UNKNOWN = "-1"
        /**
         * All four code names hold the same "-1", so a code compared with any one of them matches
         * the others.
         */
        const val FAILED_CODE = "-1"
        const val DEFAULT_ERROR = "-1"
        const val ERR_OPERATION_FAILED = "-1"
        /** The kind of result that answers a device share invite. */
        const val FLOW_SHARE_INVITE = 1

        /**
         * Renaming the getter to instance() keeps it apart from getInstance(); both hand back this
         * same companion object.
         */
        @get:JvmName("instance")
        val instance: Companion get() = this
        fun getInstance(): Companion = this

        /** The message of a request that ran out of time. */
        val defaultMessage: String?
            get() = BaseApplication.appContext?.getString(R.string.request_timeout)

        /**
         * success is true only for FlowDataResultStatus.SUCCESS; msg wins over errorMessage, and
         * the code is always status.code, for a success too.
         */
        fun <T> build(status: FlowDataResultStatus, msg: String? = null, errorMessage: String? = null, data: T? = null): FlowDataResult<T> =
            FlowDataResult(status == FlowDataResultStatus.SUCCESS, data, msg ?: errorMessage, status.code)

        fun <T> success(mask: Int, companion: Companion, data: T?): FlowDataResult<T> = success(data)
        fun <T> success(module: Int, dataObj: T?): FlowDataResult<T> = success(dataObj)
        fun <T> createSuccess(data: T? = null): FlowDataResult<T> = success(data)
        fun <T> createSuccess(api: Int, data: T?): FlowDataResult<T> = success(data)
        fun <T> createSuccess(mask: Int, companion: Companion, data: T?): FlowDataResult<T> = success(data)
        fun <T> successResult(data: T? = null): FlowDataResult<T> = success(data)
        fun <T> successResult(mask: Int, companion: Companion, data: T?): FlowDataResult<T> = success(data)
        fun <T> createResult(mask: Int, companion: Companion, data: T?): FlowDataResult<T> = success(data)
        fun <T> createFlowSuccess(mask: Int, companion: Companion, data: T?): FlowDataResult<T> = success(data)
        fun <T> createDataResult(data: T?): FlowDataResult<T> = success(data)
        fun <T> successWithCode(data: T?): FlowDataResult<T> = success(data)
        fun <T> createSuccessResult(type: Int, item: T?): FlowDataResult<T> = success(item)
        /** A declined answer: not a success, but it carries its item. */
        fun <T> createCancelResult(type: Int, item: T?): FlowDataResult<T> = FlowDataResult(false, item)
        fun <T> createResultWithData(data: T?): FlowDataResult<T> = success(data)
        fun <T> createXMSuccessDataResult(data: T? = null): FlowDataResult<T> = success(data)
        fun <T> ofData(data: T?): FlowDataResult<T> = success(data)
        fun <T> ofSuccess(module: Int, data: T?): FlowDataResult<T> = success(data)

        /** A failure with only a message (createResult() alone: a failure with no message yet). */
        fun <T> createResult(message: String? = null, code: String? = null): FlowDataResult<T> = FlowDataResult(false, null, message, code)
        fun <T> failureWithCode(errorMsg: String? = null, errorCode: String? = null): FlowDataResult<T> = FlowDataResult(false, null, errorMsg, errorCode)
        fun <T> failureWithCode(module: Int, data: T?, errorMsg: String?): FlowDataResult<T> = FlowDataResult(false, data, errorMsg)
        /** The callers' failure(message): a failure that carries only its message. */
        fun <T> failure(message: String?): FlowDataResult<T> = FlowDataResult(false, null, message)
        fun <T> failure(errorMsg: String?, errorCode: String?, data: T?): FlowDataResult<T> = FlowDataResult(false, data, errorMsg, errorCode)
        fun <T> failure(result: T?, info: String?, type: FlowDataType): FlowDataResult<T> = FlowDataResult(false, result, info)
        fun <T> failure(handler: TuyaErrorHandler, errorMsg: String?): FlowDataResult<T> = FlowDataResult(false, null, errorMsg)
        /**
         * errorMsg goes to message and errorCode to code, though they are passed code first.
         */
        fun <T> failure(type: RequestErrorType, errorCode: String?, errorMsg: String?): FlowDataResult<T> = FlowDataResult(false, null, errorMsg, errorCode)
        fun <T> success(handler: TuyaErrorHandler, data: T?): FlowDataResult<T> = success(data)
        fun <T> errorResult(message: String? = null, code: String? = null): FlowDataResult<T> = FlowDataResult(false, null, message, code)
        /**
         * A bare failure: no data, message or code.
         */
        fun <T> errorResult(mask: Int): FlowDataResult<T> = FlowDataResult(false)
        fun <T> createErrorResult(message: String? = null, code: String? = null): FlowDataResult<T> = FlowDataResult(false, null, message, code)
        fun <T> createError(companion: Companion, errCode: String? = null, errMsg: String? = null): FlowDataResult<T> = FlowDataResult(false, null, errMsg, errCode)
        fun <T> createFailure(api: Int, code: String?, msg: String?, data: T?): FlowDataResult<T> = FlowDataResult(false, data, msg, code)
        fun <T> createFlowFailure(mask: Int, companion: Companion, data: T?, message: String?, code: String?): FlowDataResult<T> = FlowDataResult(false, data, message, code)
        fun <T> createXMErrorDataResult(err: String?, code: String? = null): FlowDataResult<T> = FlowDataResult(false, null, err, code)
        fun <T> failureResult(message: String?, code: String? = null): FlowDataResult<T> = FlowDataResult(false, null, message, code)
        fun <T> fail(message: String?, code: String? = null, data: T? = null): FlowDataResult<T> = FlowDataResult(false, data, message, code)
        /**
         * errorCode takes precedence: error("x", "1", "2") gives code "2", and code is used only
         * when errorCode is null.
         */
        fun <T> error(msg: String? = null, code: String? = null, errorCode: String? = null): FlowDataResult<T> = FlowDataResult(false, null, msg, errorCode ?: code)
        /**
         * The Int code is stored as text, so 404 becomes "404".
         */
        fun <T> error(msg: String? = null, code: Int): FlowDataResult<T> = FlowDataResult(false, null, msg, code.toString())
        fun <T> ofError(msg: String?): FlowDataResult<T> = FlowDataResult(false, null, msg)
        fun <T> ofFailure(module: Int, msg: String?): FlowDataResult<T> = FlowDataResult(false, null, msg)
        /**
         * Falls back to the cause's message when message is null; if both are null the message
         * stays null.
         */
        fun <T> createExceptionResult(mask: Int, code: String?, data: T?, message: String?, cause: Throwable?): FlowDataResult<T> =
            FlowDataResult(false, data, message ?: cause?.message, code)

        /**使用此函数，泛型T为添加续体中的泛型类型T*/
        fun <T> createFlowSuspend(
            timeoutMillis: Long,
            suspendFunc: suspend () -> FlowDataResult<T>
        ): Flow<FlowDataResult<T>?> = flow {
            // withTimeoutOrNull cancels suspendFunc once timeoutMillis pass and yields null, so
            // the flow emits null for a timeout; suspendFunc runs again for each collection.
            val result = withTimeoutOrNull(timeoutMillis) {
                suspendFunc()
            }
            emit(result)
        }

        /**使用此函数，泛型T为添加续体中的泛型类型T*/
        suspend fun <T> suspendRunNotNull(timeoutMillis: Long = 15000, function: Continuation<FlowDataResult<T>>.() -> Unit): FlowDataResult<T> {
            // suspendRun returns null only on timeout, since the suspended block itself yields a
            // non-null result.
            var result = suspendRun<T>(timeoutMillis, function)
            if (result == null) {
                val timeoutMessage = BaseApplication.appContext?.getString(R.string.request_timeout)
                // Timeout result: not a success, no data or code, the request_timeout string as
                // message (null when there is no app context), and timeout true. With the default
                // 15000 ms, a callback that never resumes within 15 s ends here.
                result = FlowDataResult(false, null, timeoutMessage, null, true)
            }
            return result
        }

        /**使用此函数，泛型T为添加续体中的泛型类型T*/
        suspend fun <T> suspendRun(timeoutMillis: Long = 15000, function: Continuation<FlowDataResult<T>>.() -> Unit): FlowDataResult<T>? {
            return withTimeoutOrNull(timeoutMillis) {
                // Suspends until the callback resumes the continuation or the timeout cancels the
                // wait, in which case withTimeoutOrNull returns null.
                suspendCancellableCoroutine<FlowDataResult<T>> {
                    // The function runs with a SafeContinuation as its receiver, so a second
                    // resume from the callback is dropped instead of reaching the cancellable
                    // continuation, which throws on a repeated resume.
                    function.invoke(SafeContinuation(it))
                }
            }
        }

        /** Like createFlowResume, with a function that hands the result in instead of the continuation. */
        fun <T> createFlow(
            timeoutMillis: Long,
            block: ((FlowDataResult<T>) -> Unit) -> Unit
        ): Flow<FlowDataResult<T>?> = createFlowResume(timeoutMillis) { continuation ->
            block { continuation.resumeWith(Result.success(it)) }
        }

        /**使用此函数，泛型T为添加续体中的泛型类型T*/
        fun <T> createFlowResume(
            timeoutMillis: Long,
            resumeFunc: (Continuation<FlowDataResult<T>>) -> Unit
        ): Flow<FlowDataResult<T>?> = flow {
            // Same wait as suspendRun, but inside a cold flow: each collection calls resumeFunc
            // again, and a timeout is emitted as null rather than turned into a timeout result.
            val result = withTimeoutOrNull(timeoutMillis) {
                suspendCancellableCoroutine<FlowDataResult<T>> {
                    resumeFunc.invoke(SafeContinuation(it))
                }
            }
            emit(result)
        }
    }

    /** Where a failure came from. */
    enum class FlowDataType { REQUEST_ERROR }

    /**
     * Passes on only the first resumeWith call, success or failure; any later call, from this or
     * another thread, is dropped without error.
     */
    class SafeContinuation<T>(
        private val continuation: CancellableContinuation<T>
    ) : Continuation<T> {
        private val resumed = AtomicBoolean(false)

        /**
         * Uses the waiting coroutine's context, so code that reads it sees that coroutine's job
         * and dispatcher.
         */
        override val context: CoroutineContext
            get() = continuation.context

        override fun resumeWith(result: Result<T>) {
            // compareAndSet lets exactly one caller flip the flag from false to true, even when
            // two threads resume at once.
            if (resumed.compareAndSet(false, true)) {
                continuation.resumeWith(result)
            }
        }
    }
}
