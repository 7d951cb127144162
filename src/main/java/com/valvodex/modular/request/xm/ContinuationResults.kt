package com.valvodex.modular.request.xm

import com.valvodex.modular.request.FlowDataResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes an XM request's caller with a success carrying data. */
fun <T> Continuation<FlowDataResult<T>>.resumeSuccess(data: T?) = resume(FlowDataResult.success(data))

/** Resumes an XM request's caller with a failure carrying the cloud's message and code. */
fun <T> Continuation<FlowDataResult<T>>.resumeFailure(data: T?, message: String? = null, code: String? = null) =
    resume(FlowDataResult.failure(data, message, code))

/** Resumes an XM request's caller with a failure carrying the SDK's error text. */
fun <T> Continuation<FlowDataResult<T>>.resumeWithDataResult(errorMsg: String?) = resume(FlowDataResult.failure(errorMsg))
