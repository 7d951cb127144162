/*
 * Represents an operation's outcome as a task state, a success with data and an optional message,
 * or an error with a message and code. Each inline on* handler runs its lambda only when the
 * instance is the matching subtype, so handlers can be chained and only the matching ones run.
 */
package com.valvodex.modular.data

sealed class Result<out T> {

    data class TaskComplete<out T>(val data: T?) : Result<T>()

    data class TaskPause<out T>(val data: T?) : Result<T>()

    data class TaskRunning<out T>(val data: T?) : Result<T>()

    data class TaskWaiting<out T>(val data: T?) : Result<T>()

    data class TaskCancel<out T>(val data: T?) : Result<T>()

    data class Success<out T>(val data: T?, val message: String?) : Result<T>()

    data class Error<out T>(val message: String, val code: String) : Result<T>()

    data class TaskError<out T>(val data: T?) : Result<T>()

    inline fun onTaskComplete(complete: (value: T) -> Unit) {
        /**
         * Erasure makes this cast unchecked, so null data reaches the lambda unchanged; every
         * handler here does the same.
         */
        if (this is TaskComplete) complete(data as T)
    }

    inline fun onTaskPause(pause: (value: T) -> Unit) {
        if (this is TaskPause) pause(data as T)
    }

    inline fun onTaskRunning(running: (value: T) -> Unit) {
        if (this is TaskRunning) running(data as T)
    }

    inline fun onTaskWaiting(waiting: (value: T) -> Unit) {
        if (this is TaskWaiting) waiting(data as T)
    }

    inline fun onTaskCancel(cancel: (value: T) -> Unit) {
        if (this is TaskCancel) cancel(data as T)
    }

    inline fun onTaskError(error: (value: T) -> Unit) {
        if (this is TaskError) error(data as T)
    }

    inline fun onSuccess(success: (value: T, msg: String?) -> Unit) {
        if (this is Success) {
            try {
                success(data as T, message)
            } catch (e: Exception) {
                e.printStackTrace()
                // A callback exception is printed, then replaced by an IllegalStateException whose
                // message is Unit's string, without the original attached as cause.
                throw IllegalStateException(Unit.toString())
            }
        }
    }

    /** The same as onSuccess above, for callers that take only the value. */
    inline fun onSuccess(success: (value: T) -> Unit) = onSuccess { value, _ -> success(value) }

    inline fun onError(error: (String) -> Unit) {
        if (this is Error) error(message)
    }

    /**
     * Fires on the same Error as onError, so chaining both runs both lambdas.
     */
    inline fun onErrorWithCode(error: (msg: String, String) -> Unit) {
        if (this is Error) error(message, code)
    }
}
