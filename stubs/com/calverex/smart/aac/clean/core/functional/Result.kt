// Stand-in for a class of the device-cloud SDK's clean-architecture kit (not part of this app):
// either a failure (Error) or a value (Success).
package com.calverex.smart.aac.clean.core.functional

sealed class Result<out L, out R> {
    data class Error<out L>(val failure: L) : Result<L, Nothing>()
    data class Success<out R>(val data: R) : Result<Nothing, R>()
}
