// Stand-in for a class of the device-cloud SDK (its core is not part of this app): why a call
// could not be placed or taken.
package com.calverex.smart.call.module.api.bean

enum class ThingCallError {
    GENERAL, BUSY, ALREADY_ANSWERED
}
