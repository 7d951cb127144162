/*
 * An accept-call error handler that ignores every ThingCallError passed to it.
 */
package com.calverex.smart.call.module.unit

import com.calverex.smart.call.module.api.bean.ThingCallError

internal object AcceptCallErrorHandler : (ThingCallError) -> Unit {
    override fun invoke(error: ThingCallError) {
    }
}
