/*
 * Keeps the currently chosen device and its face list for a familiar-face screen.
 * updateCurrentDevice should run first: it picks either the device itself or, for a station with a
 * selected child, that child, then fills the two device live data holders. getDeviceAllFaceFeature
 * then reads sn and productId from those holders, requests every face feature through
 * XmFaceRecognition, and publishes the result into faceList.
 */
package com.valvodex.facerecognition.datamodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.viewmodel.State
import kotlinx.coroutines.launch

class FamiliarFaceViewmodel(savedStateHandle: SavedStateHandle) :
    BaseViewModel(savedStateHandle) {

    val xmRequest by lazy { XmFaceRecognition() }

    //人脸数据
    val faceList = State<List<FaceInfoBean>>(arrayListOf(), true)

    /**
     * Both holders start from default objects, so reads before updateCurrentDevice see empty
     * identifiers.
     */
    val mDeviceInfoLiveData by lazy { createLiveData(XmDeviceInfo(), "device_info") }
    val mDeviceExpandsLiveData by lazy { createLiveData(DeviceExpands(), "device_expands") }

    /**  获取人脸列表数据 */
    fun getDeviceAllFaceFeature() {
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            // A thrown exception is swallowed by the empty onFailure, leaving faceList at its
            // previous value.
            runCatching {
                xmRequest.getDeviceAllFaceFeature(
                    mDeviceExpandsLiveData.value.sn, mDeviceExpandsLiveData.value.productId
                )
            }.onSuccess {
                // A null result, a null list or an empty list all publish a fresh empty list, e.g.
                // a response with zero faces yields arrayListOf().
                faceList.set(it.getOrNull()?.list?.takeIf { list -> list.isNotEmpty() } ?: arrayListOf())
            }.onFailure {
            }
        }
    }

    /**
     * Three cases: a non-station device, a station with no selected child, and a station with a
     * selected child.
     */
    fun updateCurrentDevice(mCurrentDevice: Device) {
        val deviceExpands = DeviceExpands()
        var deviceInfo: XmDeviceInfo? = null
        if (mCurrentDevice.category != DeviceCategory.STATION.value) {
            deviceInfo = mCurrentDevice.device_info
            if (mCurrentDevice.device_info != null) {
                deviceInfo?.cusUIDeviceModel = mCurrentDevice.device_model
                deviceInfo?.cusUIDeviceName = mCurrentDevice.device_name
                deviceInfo?.cusUIDeviceOnlineStatus = mCurrentDevice.online_status
                deviceInfo?.cusUIShareByUser = mCurrentDevice.device_user?.user_id
                deviceInfo?.cusUIShareType = mCurrentDevice.device_user?.share_type
                deviceInfo?.cusCategory = mCurrentDevice.category
            }
            deviceExpands.sn = mCurrentDevice.device_sn
            deviceExpands.productId = mCurrentDevice.product_id
            deviceExpands.wakeKey = mCurrentDevice.device_extend?.platform?.wake_key
        } else {
            // Only a child whose isSelect is exactly true is chosen; the first match wins.
            val child = mCurrentDevice.child_list?.find { it.isSelect == true }
            // With no selected child, the station is treated like an ordinary device.
            if (child == null) {
                deviceInfo = mCurrentDevice.device_info
                if (mCurrentDevice.device_info != null) {
                    deviceInfo?.cusUIDeviceModel = mCurrentDevice.device_model
                    deviceInfo?.cusUIDeviceName = mCurrentDevice.device_name
                    deviceInfo?.cusUIDeviceOnlineStatus = mCurrentDevice.online_status
                    deviceInfo?.cusUIShareByUser = mCurrentDevice.device_user?.user_id
                    deviceInfo?.cusUIShareType = mCurrentDevice.device_user?.share_type
                    deviceInfo?.cusCategory = mCurrentDevice.category
                }
                deviceExpands.sn = mCurrentDevice.device_sn
                deviceExpands.productId = mCurrentDevice.product_id
                deviceExpands.wakeKey = mCurrentDevice.device_extend?.platform?.wake_key
            } else {
                // The share-by user and wakeKey still come from the parent station, while the
                // share type comes from the child.
                deviceInfo = child.child_info
                if (child.child_info != null) {
                    deviceInfo?.cusUIDeviceModel = child.child_model
                    deviceInfo?.cusUIDeviceName = child.child_name
                    deviceInfo?.cusUIDeviceOnlineStatus = child.child_online_status
                    deviceInfo?.cusUIShareByUser = mCurrentDevice.device_user?.user_id
                    deviceInfo?.cusUIShareType = child.child_user?.share_type
                    deviceInfo?.cusCategory = child.child_category
                }
                deviceExpands.sn = child.child_sn
                deviceExpands.productId = child.child_product_id
                deviceExpands.wakeKey = mCurrentDevice.device_extend?.platform?.wake_key
            }
        }
        // A missing device info keeps the previous value, but the expands are always replaced.
        deviceInfo?.let { mDeviceInfoLiveData.value = it }
        mDeviceExpandsLiveData.value = deviceExpands
    }

}
