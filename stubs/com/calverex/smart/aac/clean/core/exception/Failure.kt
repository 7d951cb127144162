// Stand-in for a class of the device-cloud SDK's clean-architecture kit (not part of this app):
// why a request failed.
package com.calverex.smart.aac.clean.core.exception

sealed class Failure {
    data class ServerError(val exception: Exception) : Failure()
}
