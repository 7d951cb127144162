package com.valvodex.modular.http.bean

/**
 * api结果集付非成功
 */
data class ApiFailedResponse<T>(override val code: Int?, override val message: String?) :
    ApiResponse<T>(message = message, code = code)
