/*
 * Stores a Result and invokes the collect callback whenever setResult is called.
 */
package com.valvodex.modular.data

class DataResult<T>(
    private var collect: (Result<T>?) -> Unit
) {
    private var result: Result<T>? = null

    fun getResult(result: Result<T>?) = this.result

    fun setResult(result: Result<T>?) {
        // The result is stored before the callback runs, so the callback can read it back through
        // getResult.
        this.result = result
        collect(result)
    }
}
