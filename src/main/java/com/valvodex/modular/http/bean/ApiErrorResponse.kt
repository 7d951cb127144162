package com.valvodex.modular.http.bean

/**
 * 4xx-5xx,app制造错误
 */
data class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(error = throwable)
