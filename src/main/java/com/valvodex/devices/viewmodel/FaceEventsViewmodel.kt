/*
 * Supports the face events screen. It holds face ids in a FaceEventStateHolder, fetches event
 * dates through XmDevEventRepository and exposes the selected event as currentEvent.
 * getExistEventDateList holds ThingMediaPlayerSDK.lock for the whole repository call, so it waits
 * while any other code holds that lock.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valvodex.component.xm.manager.DeviceConfig
import com.valvodex.facerecognition.state.FaceEventStateHolder
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.ExistDateBean
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.repository.XmDevEventRepository
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.xm.XmRequest
import com.calverex.smart.mediaplayer.ThingMediaPlayerSDK
import kotlinx.coroutines.sync.withLock

class FaceEventsViewmodel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    val stateHolder: FaceEventStateHolder by lazy {
        FaceEventStateHolder()
    }

    val devEventRepository: XmDevEventRepository by lazy {
        XmDevEventRepository()
    }

    var deviceConfig: DeviceConfig? = null
    val currentEvent = MutableLiveData<History>()

    val xmRequest:XmRequest by lazy { XmRequest() }

    /**
     * Looks up event dates using the face ids held by stateHolder at call time.
     */
    suspend fun getExistEventDateList(list: ArrayList<String>): FlowDataResult<ExistDateBean> {

        // withLock suspends until the mutex is free and releases it when the block returns,
        // including the return from inside it, or when it throws.
        ThingMediaPlayerSDK.lock.withLock {
            // toLong throws NumberFormatException for any id that is not a number. An empty
            // faceIds gives an empty id list, and the date list is passed on unchanged.
            return devEventRepository.getExistEventDateList(list, stateHolder.faceIds.map { it.toLong() })
        }
    }
}
