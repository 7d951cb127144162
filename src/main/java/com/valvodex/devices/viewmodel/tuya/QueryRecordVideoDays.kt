/*
 * Collects the month-days flow and posts each emitted result's data, which may be null, to
 * recordVideoDaysLiveData; postValue lets the collection run off the main thread.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.Flow

internal suspend fun queryRecordVideoDays(
    queryRecordVideoDays: Flow<FlowDataResult<TuyaLiveViewModel.FullMonthDays?>>,
    viewModel: TuyaLiveViewModel
) {
    queryRecordVideoDays.collect {
        viewModel.recordVideoDaysLiveData.postValue(it?.data)
    }
}
