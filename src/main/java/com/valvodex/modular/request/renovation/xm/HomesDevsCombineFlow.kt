/*
 * Merges several home-detail flows into one flow of device lists. Once every source has emitted,
 * combine rebuilds the list whenever any source emits, using the latest result from each home. A
 * failed source result makes the whole emission an error.
 */
package com.valvodex.modular.request.renovation.xm

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class HomesDevsCombineFlow(
    val flows: Array<Flow<FlowDataResult<HomeBean>>>,
    val homeId: Long?
) :
    Flow<FlowDataResult<MutableList<DeviceBean>>> {
    override suspend fun collect(collector: FlowCollector<FlowDataResult<MutableList<DeviceBean>>>) {
        // Example: with homeId = 5 and sources for homes 5 and 7, the emission holds home 7's
        // deviceList plus the sharedDeviceList of the first source; a source with null data adds
        // nothing.
        combine(*flows) { array ->
            val data = mutableListOf<DeviceBean>()

            array.forEach {
                if (!it.success) {
                    return@combine FlowDataResult.errorResult(
                        it.getTrimmedMessage()
                    )
                }
                // A home whose homeId equals this class's homeId adds no deviceList. When homeId
                // is null, every home with data adds its devices.
                if (it.data?.homeId != homeId) {
                    it.data?.deviceList?.let { i -> data.addAll(i) }
                }
            }
            data.apply {
                if (homeId != null) {
                    // Shared devices come only from the first source, and only when homeId is set.
                    array.firstOrNull()?.data?.sharedDeviceList?.let { addAll(it) }
                }
            }
            FlowDataResult.successResult(data)
        }.collect(
            collector
        )
    }
}
