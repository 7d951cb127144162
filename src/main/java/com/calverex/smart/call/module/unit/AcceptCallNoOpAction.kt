/*
 * An accept-call action whose invoke does nothing, returning at once.
 */
package com.calverex.smart.call.module.unit

internal object AcceptCallNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
