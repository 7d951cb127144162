/*
 * Wraps a callback in a new lambda that forwards each result to it unchanged.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult

private fun formatSdCardCallback(callback: (FlowDataResult<*>) -> Unit): (FlowDataResult<*>) -> Unit {
    return { result -> callback(result) }
}
