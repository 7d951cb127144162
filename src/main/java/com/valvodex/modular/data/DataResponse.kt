/*
 * Generic Serializable reply envelope that holds a status code, a message and typed data, plus
 * optional routing, request-id and paging fields with defaults.
 */
package com.valvodex.modular.data

import java.io.Serializable

data class DataResponse<T>(
    var code: Int,
    var message: String?,
    var data: T?,
    var from: String? = null,
    var to: String? = null,
    var requestId: String? = null,
    var type: Int? = -1,
    var page: Int? = 1,
    var pageNum: Int? = 0,
    var msg: String? = null
) : Serializable
