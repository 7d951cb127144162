/*
 * Wraps a single camera message object, created when the view model is built and destroyed in
 * onCleared, and turns its callback-based queries into LiveData. Each query has a data field and
 * an error field; results arrive in callbacks that post either the data, with null lists replaced
 * by empty ones, or an error of the form "code message". Callers observe these fields rather than
 * receiving return values.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.baseuslibrary.utils.DateUtil
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean
import java.util.concurrent.TimeUnit

class TuyaDevEventViewModel : ViewModel() {

    /**
     * Number of messages requested per page in queryAlarmMessageList.
     */
    val pageSize = 30
    lateinit var mTyCameraMessage: IThingCameraMessage

    init {
        mTyCameraMessage = ThingIPCSdk.getMessage().createCameraMessage()
    }

    val motionDays = UnPeekLiveData<List<String>>()
    val motionDaysError = UnPeekLiveData<String>()

    val alarmMessages = UnPeekLiveData<List<CameraMessageBean>>()
    val alarmMessagesError = UnPeekLiveData<String>()
    fun queryAlarmMessageList(devId: String, startTime: Long, typeCodes: Array<String>, pageNum: Int, start: Long?, end: Long?){
        // An explicit start in milliseconds is converted to seconds; otherwise the range starts at
        // the beginning of startTime's day in the default zone, so a start of 1700000000500 gives
        // 1700000000.
        val s = start?.let { TimeUnit.MILLISECONDS.toSeconds(it).toInt() }
            ?: DateUtil.startOfDayInDefaultZone(startTime).div(1000).toInt()
        // The end follows the same rule, falling back to the end of startTime's day.
        val e = end?.let { TimeUnit.MILLISECONDS.toSeconds(it).toInt() }
            ?: DateUtil.endOfDayInDefaultZone(startTime).div(1000).toInt()
        mTyCameraMessage.getAlarmDetectionMessageList(devId, s, e, typeCodes, pageNum, pageSize, object : IThingResultCallback<MutableList<CameraMessageBean>> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                alarmMessagesError.postValue("$errorCode $errorMessage")
            }

            override fun onSuccess(result: MutableList<CameraMessageBean>?) {
                alarmMessages.postValue(result ?: ArrayList())
            }
        })
    }

    val alarmTypes = UnPeekLiveData<List<CameraMessageClassifyBean>>()
    val alarmTypesError = UnPeekLiveData<String>()

    val deletedIds = UnPeekLiveData<List<String>>()
    val deleteError = UnPeekLiveData<String>()

    /** Days of the month that have motion events, in the device's time zone. */
    fun queryMotionDaysByMonth(devId: String, year: Int, month: Int, timezoneId: String) {
        // Year and month go to the callback as well, since it needs them to build full dates.
        mTyCameraMessage.queryMotionDaysByMonth(devId, year, month, timezoneId, QueryMotionDaysByMonthCallback(this, year, month))
    }

    /** The alarm types the device reports, for the event filter. */
    fun queryAlarmMsgTypeList(devId: String) {
        mTyCameraMessage.queryAlarmDetectionClassify(devId, QueryAlarmMsgTypeListCallback(this))
    }

    fun deleteMotionMessageList(ids: MutableList<String>) {
        mTyCameraMessage.deleteMotionMessageList(ids, DeleteMotionMessageListCallback(this, ids))
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the camera message object created in init.
        mTyCameraMessage.destroy()
    }
}
