/*
 * Loads face-recognition events for a time window, and the days that have events for a set of
 * devices. startTime and endTime are state shared by both face queries. getFaceList sets the
 * window, fetches up to 200 faces and publishes them to faces. fetchFaces reuses the stored
 * window, fetches up to 100 and returns them to the caller instead. Both move endTime to the last
 * returned timestamp, so each call continues from where the previous one stopped, and getFaceList
 * should run first. getExistEventDateList reports through the LiveData of the shared XmRequest.
 */
package com.valvodex.home.homeui.xm.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.utils.DateTimeUtil
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.FaceList
import com.valvodex.modular.repository.XmDevEventRepository
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.request.renovation.xm.XmDevEventRequestRenovation
import com.valvodex.modular.request.xm.XmRequest
import com.valvodex.modular.utils.CustomToast
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.viewmodel.State
import kotlinx.coroutines.launch

class EventsViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    /**
     * Each request object is created on its first .value access and then reused.
     */
    val xmRequestLazy = lazy { XmRequest() }
    val faceRequestLazy = lazy { XmFaceRecognition() }
    val devEventRepositoryLazy = lazy { XmDevEventRepository() }

    val faces: State<List<FaceInfoBean>> = State(arrayListOf(), true)

    val deviceExpandsLazy = lazy {
        createLiveData(DeviceExpands(), "device_expands")
    }

    /**
     * endTime starts at construction time; once a query returns items, it becomes the timestamp of
     * the last one.
     */
    var startTime = 0L
    var endTime = System.currentTimeMillis()
    fun getFaceList(startTime: Long, endTime: Long, devices: List<String>) {
        this@EventsViewModel.startTime = startTime
        this@EventsViewModel.endTime = endTime
        Log.i(logTag(), "fetchFaces: ${DateTimeUtil.formatDateTime(this@EventsViewModel.startTime)} ---  ${DateTimeUtil.formatDateTime(this@EventsViewModel.endTime)}")
        viewModelScope.launch {
            runCatching {
                // getOrThrow turns a failed result into an exception, which sends it to onFailure
                // and its toast.
                faceRequestLazy.value.getFaceList(this@EventsViewModel.startTime, this@EventsViewModel.endTime, devices, 200).getOrThrow()

            }.onSuccess { result ->
                val faceList = result as FaceList?
                var list: List<FaceInfoBean>? = null
                // A null or empty list clears faces and leaves endTime unchanged.
                if (faceList?.list?.isNotEmpty() == true) {
                    list = faceList.list
                }
                if (list != null) {
                    faces.set(DeviceUtil.distinctFacesById(list))
                    // If the last item's timestamp is 5000, the next fetchFaces asks for
                    // startTime..5000; a null timestamp resets endTime to 0.
                    this@EventsViewModel.endTime = list.lastOrNull()?.timestamp ?: 0
                    Log.i(logTag(), "fetchFaces last: ${DateTimeUtil.formatDateTime(list.lastOrNull()?.timestamp ?: 0)}")
                    Log.i(logTag(), "fetchFaces first: ${DateTimeUtil.formatDateTime(list.firstOrNull()?.timestamp ?: 0)}")

                } else {
                    faces.set(arrayListOf())
                }
            }.onFailure {
                CustomToast.showToastText(it.message ?: "request fail")
            }

        }
    }

    /**
     * A failed request, or a null response that fails the cast below, ends in getOrElse, so
     * callers receive an empty FaceList rather than null.
     */
    suspend fun fetchFaces(devList: ArrayList<String>) : FaceList? {
        Log.i(logTag(), "fetchFaces: ${DateTimeUtil.formatDateTime(startTime)} ---  ${DateTimeUtil.formatDateTime(endTime)}")
        return runCatching {
            val faceList = faceRequestLazy.value.getFaceList(startTime, endTime, devList, 100).getOrNull() as FaceList?
            if (faceList != null) {
                // This is set from the raw list before deduplication; an empty list here sets
                // endTime to 0, unlike getFaceList.
                endTime = faceList.list?.lastOrNull()?.timestamp ?: 0
                faceList.list = (DeviceUtil.distinctFacesById(faceList.list ?: arrayListOf())).toMutableList()
            }
            faceList as FaceList
        }.getOrElse {
            CustomToast.showToastText(it.message ?: "request fail")
            FaceList(0, arrayListOf())
        }
    }

    val xmRequest: XmRequest get() = xmRequestLazy.value

    /** Asks for the days that have events on these devices; the days arrive on xmRequest.existDateLiveData. */
    fun getExistEventDateList(devices: List<String>) {
        viewModelScope.launch {
            // The outcome is posted rather than returned, so observers of existDateLiveData and
            // errorMessage receive either the days or the error message.
            val result = XmDevEventRequestRenovation.getExistEventDateList(devices, null)
            if (result.success) {
                xmRequest.existDateLiveData.postValue(result.data)
            } else {
                xmRequest.errorMessage.postValue(result.message)
            }
        }
    }
}
