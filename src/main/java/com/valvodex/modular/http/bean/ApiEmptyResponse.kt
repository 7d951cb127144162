/*
 * Response with no data, message, code or error; all stay null.
 */
package com.valvodex.modular.http.bean

class ApiEmptyResponse<T> : ApiResponse<T>()
