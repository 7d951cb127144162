// Stand-in for the call module's coroutine scope in the device-cloud SDK (its core is not part of
// this app): background work of the call module, one failing job not cancelling the others.
@file:JvmName("CallModuleScope")

package com.calverex.smart.call.module.api.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val callModuleScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
