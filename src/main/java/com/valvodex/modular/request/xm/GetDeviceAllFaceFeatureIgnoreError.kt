package com.valvodex.modular.request.xm

/**
 * Error handler that drops any throwable, with nothing logged or rethrown.
 */
internal object GetDeviceAllFaceFeatureIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
