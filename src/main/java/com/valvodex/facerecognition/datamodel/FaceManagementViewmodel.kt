/*
 * Loads and filters face records for one selected device and mirrors the results into observable
 * state for the face management screen. updateDeviceInfo must run first, because every request
 * reads the serial number and product id from the expands value it publishes.
 * getDeviceAllFaceFeature and getUnknownFaceList launch in viewModelScope and push results into
 * deviceFaceList, unknownFaceList and flags on stateHolder, while fetchUnknownFaces and
 * faceSwitchAction are suspend calls the caller awaits. Face switch changes go through
 * XmDeviceController and update the holder only when the device reports success.
 */
package com.valvodex.facerecognition.datamodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.transformer.a_2
import com.valvodex.facerecognition.state.FaceManagementStateHolder
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.FaceList
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.mqtt.XmDeviceController
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.viewmodel.stateholder.TimeRange
import com.xm.xm_mqtt.bean.XmExpands
import kotlinx.coroutines.launch
import org.json.JSONObject

class FaceManagementViewmodel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    val stateHolder = FaceManagementStateHolder()
    val xmRequest by lazy {
        XmFaceRecognition()
    }
    val xmDevRequest by lazy {
        XmDeviceRequest()
    }

    val deviceFaceList = State<List<FaceInfoBean>>(mutableListOf(), true)
    val unknownFaceList = State<List<FaceInfoBean>>(mutableListOf(), true)

    val mDeviceInfoLiveData by lazy { createLiveData<XmDeviceInfo>(XmDeviceInfo(), "device_info") }
    val mDeviceExpandsLiveData by lazy { createLiveData<DeviceExpands>(DeviceExpands(), "device_expands") }

    /**
     * The end time is read once, when the view model is created, so faces recorded afterwards fall
     * outside every query made by this instance; a start of 0 reaches back to the epoch.
     */
    val timeRange: TimeRange<Long, Long> =
        TimeRange<Long, Long>(0, System.currentTimeMillis())
    /**
     * Each call asks for a single page of this size and never requests further pages.
     */
    val pageSize = 1000


    /**
     * Loads every face feature stored on the device, drops duplicates with
     * DeviceUtil.distinctFaces and turns selectAll on only when at least one face came back. An
     * empty or null list clears deviceFaceList, while a thrown error keeps the old list and only
     * clears selectAll.
     */
    fun getDeviceAllFaceFeature() {
        viewModelScope.launch {
            runCatching {
                xmRequest.getDeviceAllFaceFeature(
                    mDeviceExpandsLiveData.value.sn,
                    mDeviceExpandsLiveData.value.productId
                )
            }.onSuccess {
                val faceList = it.getOrNull()
                if (!faceList?.list.isNullOrEmpty()) {
                    deviceFaceList.set(DeviceUtil.distinctFaces(faceList!!.list!!))
                    stateHolder.selectAll.set(true)
                } else {
                    deviceFaceList.set(mutableListOf())
                    stateHolder.selectAll.set(false)
                }

            }.onFailure {
                stateHolder.selectAll.set(false)
            }
        }
    }

    /**
     * Sends {"FaceSwitch": value} to the device and suspends until its reply, returning the raw
     * result so the caller can check success.
     */
    suspend fun setFaceSwitch(value: Int): FlowDataResult<JSONObject> {
        val xmExpands = mDeviceExpandsLiveData.value as XmExpands
        val xmParams = JSONObject()
        xmParams.put("FaceSwitch", value)
        return XmDeviceController.sendMsgWaitResponse(
            xmExpands,
            xmParams
        )
    }

    /**
     * Turns face capture on or off on the device; FaceSwitch 1 means on. The switch state follows
     * only when the device accepts the change.
     */
    suspend fun faceSwitchAction(enable: Boolean) {
        if (setFaceSwitch(if (enable) 1 else 0).success) {
            stateHolder.faceSwitchOn.set(enable)
        }
    }

    /**
     * Runs the same unknown-face query as fetchUnknownFaces but without removing duplicates,
     * writing into unknownFaceList; editMode turns on only when faces were found.
     */
    fun getUnknownFaceList() {
        viewModelScope.launch {
            runCatching {

                val idsList = arrayListOf<String?>()
                idsList.add(mDeviceExpandsLiveData.value.sn)
                xmRequest.getUnknownFaceList(
                    timeRange.startTime, timeRange.endTime, idsList,
                    pageSize
                )
            }.onSuccess {
                val faceList = it.getOrNull()
                if (!faceList?.list.isNullOrEmpty()) {
                    unknownFaceList.set(faceList!!.list!!.toMutableList())
                    stateHolder.editMode.set(true)

                    // Runs as a separate coroutine, so the list and editMode are already set
                    // before the count arrives; a failed count leaves tabIndex unchanged.
                    viewModelScope.launch {
                        runCatching {

                            val idsList = arrayListOf<String>()
                            idsList.add(mDeviceExpandsLiveData.value.sn)
                            xmRequest.getFaceIdCount(
                                timeRange.startTime, timeRange.endTime,
                                idsList
                            )
                        }.onSuccess {
                            it.getOrNull()?.let { faceIdCount -> stateHolder.tabIndex.set(faceIdCount.count) }
                        }
                    }
                } else {
                    unknownFaceList.set(mutableListOf())
                    stateHolder.editMode.set(false)
                }
            }.onFailure {
                // A thrown request error clears editMode but keeps whatever unknownFaceList
                // already held.
                stateHolder.editMode.set(false)
            }
        }
    }

    // Falls back to an empty list when the request fails or returns nothing.
    suspend fun fetchUnknownFaces() = runCatching {
        val idsList = arrayListOf<String?>()
        idsList.add(mDeviceExpandsLiveData.value.sn)
        val faceList = xmRequest.getUnknownFaceList(
            timeRange.startTime, timeRange.endTime, idsList,
            pageSize
        ).getOrNull()
        // Duplicates are removed by replacing the list on the returned FaceList itself.
        faceList?.list?.let { faces -> faceList.list = DeviceUtil.distinctFaces(faces).toMutableList() }
        // A null result makes this cast throw, which runCatching turns into the default below.
        faceList as FaceList
    }.getOrDefault(FaceList(0, ArrayList()))


    /**
     * Builds a fresh DeviceExpands on each call, so sn, productId and wakeKey from an earlier
     * device never carry over.
     */
    fun updateDeviceInfo(mCurrentDevice: Device) {
        val expands = DeviceExpands()
        var deviceInfo: XmDeviceInfo? = null

        // A station uses its selected child; without a selected child the device itself is used.
        val station = if (mCurrentDevice.category == DeviceCategory.STATION.value) {
            mCurrentDevice.child_list?.find { it.isSelect == true }
        } else {
            null
        }
        // With a selected child, the child's info object is tagged with the child's model, name,
        // status and category, but the sharing user still comes from the parent device and the
        // wake key from the parent's platform extension.
        if (station != null) {
            deviceInfo = station.child_info?.also {
                it.cusUIDeviceModel = station.child_model
                it.cusUIDeviceName = station.child_name
                it.cusUIDeviceOnlineStatus = station.child_online_status
                it.cusUIShareByUser = mCurrentDevice.device_user?.user_id
                it.cusUIShareType = station.child_user?.share_type
                it.cusCategory = station.child_category
            }
            expands.sn = station.child_sn
            expands.productId = station.child_product_id
            expands.wakeKey = mCurrentDevice.device_extend?.platform?.wake_key
        } else {
            deviceInfo = mCurrentDevice.device_info?.also {
                it.cusUIDeviceModel = mCurrentDevice.device_model
                it.cusUIDeviceName = mCurrentDevice.device_name
                it.cusUIDeviceOnlineStatus = mCurrentDevice.online_status
                it.cusUIShareByUser = mCurrentDevice.device_user?.user_id
                it.cusUIShareType = mCurrentDevice.device_user?.share_type
                it.cusCategory = mCurrentDevice.category
            }
            expands.wakeKey = a_2.e(mCurrentDevice, expands)?.platform?.wake_key
        }

        // A missing info object leaves the previous device info in place, while the expands value
        // below is always replaced.
        deviceInfo?.let { info ->
            Log.i("zzz", "setDeviceInfoLiveData: ${info.faceSwitch}")
            mDeviceInfoLiveData.value = info
        }

        mDeviceExpandsLiveData.value = expands
    }
}
