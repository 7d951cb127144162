package com.valvodex.modular.request.tuya

import kotlin.coroutines.Continuation

// Unused stub: invoking it always throws
internal class SetAutoUpgradeStatusBlock : (Continuation<*>) -> Unit {
    override fun invoke(continuation: Continuation<*>) {
        // The continuation is never resumed because this always exits by throwing.
        throw NullPointerException()
    }

}
