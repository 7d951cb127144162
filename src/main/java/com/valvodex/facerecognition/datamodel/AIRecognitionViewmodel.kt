/*
 * Holds the device info and expands as cached live data, loads face lists into a state holder, and
 * exposes delete results to observers. getFaceList reads the device serial from the expands live
 * data and the selected face id from the holder, then queries over timeRange. Every run replaces
 * the holder's list, with an empty list on any failure.
 */
package com.valvodex.facerecognition.datamodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.facerecognition.state.AIRecognitionHolder
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.viewmodel.stateholder.TimeRange
import kotlinx.coroutines.launch

class AIRecognitionViewmodel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    val xmRequest = lazy {
        XmFaceRecognition()
    }

    data class DeleteResult(val success:Boolean)

    private val stateHolder = lazy {
        AIRecognitionHolder()
    }

    /**
     * Left public so the delete extension functions can post to it; observers read it through
     * deleteResult.
     */
    val deleteResultLiveData = MutableLiveData<DeleteResult>()
    val deleteResult:LiveData<DeleteResult> = deleteResultLiveData

    fun getStateHolder(): AIRecognitionHolder {
        return stateHolder.value
    }

    val mDeviceInfoLiveData = lazy {
        createLiveData(XmDeviceInfo(), AI_RECOGNITION_DEVICE_INFO_CACHE_KEY)
    }

    val mDeviceExpandsLiveData = lazy {
        createLiveData(DeviceExpands(), Companion.AI_RECOGNITION_DEVICE_EXPANDS_CACHE_KEY)
    }
    /**
     * Spans from 0 to the moment this view model was created.
     */
    val timeRange: TimeRange<Long, Long> = TimeRange(0, System.currentTimeMillis())

    fun getFaceList(){
        viewModelScope.launch {
            val result = runCatching {
                val deviceSN:String = mDeviceExpandsLiveData.value.value.sn
                // Null when no face is selected; passed to the request unchanged.
                val faceId:Long? = getStateHolder().faceInfo.get()?.face_id

                xmRequest.value.getFaceIdList(startTime = timeRange.startTime, endTime = timeRange.endTime, deviceSN = deviceSN, 100L, faceId = faceId)
            }

            // The outer getOrNull covers exceptions thrown inside runCatching, the inner one the
            // request's own failed result; either gives null.
            val list = result.getOrNull()?.getOrNull()?.list
            // A null list and an empty list both clear the holder's list, so stale faces never
            // remain after a failed load.
            if (list?.isNotEmpty() == true){
                getStateHolder().faceList.set(list)
            }else{
                getStateHolder().faceList.set(arrayListOf())
            }
        }
    }

    companion object {
        private const val AI_RECOGNITION_DEVICE_INFO_CACHE_KEY = "device_info"
        private const val AI_RECOGNITION_DEVICE_EXPANDS_CACHE_KEY = "device_expands"
    }
}
