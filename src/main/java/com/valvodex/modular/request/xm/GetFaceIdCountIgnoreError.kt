package com.valvodex.modular.request.xm

/**
 * Error handler that drops any throwable, with nothing logged or rethrown.
 */
internal object GetFaceIdCountIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
