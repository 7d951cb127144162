package com.valvodex.modular.request.tuya

import com.valvodex.modular.request.FlowDataResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Marks a FlowDataResult as made from a Tuya cloud callback. */
object TuyaErrorHandler

/** The source of a result handed to the resume helpers below; COMMEN_SUCCESS resumes with a success. */
enum class RequestErrorType { TUYA, COMMEN_SUCCESS }

/** Resumes with a failure carrying the callback's message and code. */
fun <T> Continuation<FlowDataResult<T>>.resumeWithDataResult(type: RequestErrorType, errorMsg: String?, errorCode: String?) {
    resume(FlowDataResult(false, null, errorMsg, errorCode))
}

fun <T> Continuation<FlowDataResult<T>>.resumeCancellableWithDataResult(type: RequestErrorType, errorMsg: String? = null, errorCode: String? = null) {
    resume(FlowDataResult(false, null, errorMsg, errorCode))
}

fun <T> Continuation<FlowDataResult<T>>.resumeWithFlowResult(type: RequestErrorType, errorMsg: String? = null) {
    resume(FlowDataResult(type == RequestErrorType.COMMEN_SUCCESS, null, errorMsg))
}
