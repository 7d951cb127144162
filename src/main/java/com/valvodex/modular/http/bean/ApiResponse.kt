/*
 * Base API result whose subclasses fill only the fields for their outcome: data, message/code or
 * error.
 */
package com.valvodex.modular.http.bean

import java.io.Serializable

/**
 * @desc : api返回数据结果集
 */
open class ApiResponse<T>(
    open val data: T? = null,
    open val success: Boolean? = null,
    open val message: String? = null,
    open val code: Int? = null,
    open val error: Throwable? = null
) : Serializable {


    /**
     * Only an exact true counts; null success reads as failure.
     */
    val isSuccess: Boolean
        get() = this.success == true

    override fun toString(): String {
        return "ApiResponse(data=$data, success=$success, message=$message, code=$code,error=$error)"
    }
}
