/*
 * For a failed result it only reads the trimmed message, and a successful result triggers nothing.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult

object DeleteCollectionPointsCallback : Function1<FlowDataResult<Any>, Unit> {
    override fun invoke(result: FlowDataResult<Any>) {
        if (!result.isSuccess) {
            result.getTrimmedMessage()
        }
    }
}
