/*
 * Passes a Unit-typed result unchanged to a callback that accepts any result type.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult

private suspend fun deleteShareDevCallback(
    callback: (FlowDataResult<*>) -> Unit,
    result: FlowDataResult<Unit>
) {
    callback(result)
}
