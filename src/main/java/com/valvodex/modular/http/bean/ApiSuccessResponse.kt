package com.valvodex.modular.http.bean

/**
 * api结果集成功
 */
data class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(data = response)
