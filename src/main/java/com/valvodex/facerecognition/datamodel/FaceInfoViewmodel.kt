/*
 * Backs a face-recognition screen: it keeps the selected device's info and expands in live data,
 * loads face lists into a FaceInfoHolder, and deletes face features, stranger records and device
 * pictures. Every request reads the serial number or product id from mDeviceExpandsLiveData, so
 * onSelectDeviceChanged has to run first, or the default DeviceExpands created here is sent. Each
 * delete posts one DeleteResult, carrying a success flag and the ids involved, to
 * deleteResultLiveData. All work runs in coroutines on viewModelScope.
 */
package com.valvodex.facerecognition.datamodel

import com.valvodex.modular.http.bean.Device
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.facerecognition.state.FaceInfoHolder
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.FaceList
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.mqtt.sendMqttRequestAndWaitResponse
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.viewmodel.stateholder.TimeRange
import com.blankj.utilcode.util.GsonUtils
import com.xm.xm_mqtt.bean.XmMqttResponse
import kotlinx.coroutines.launch
import org.json.JSONObject

class FaceInfoViewmodel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    // 人脸识别相关的请求API
    val xmRequest by lazy { XmFaceRecognition() }

    // 人脸信息的状态持有者
    val stateHolder by lazy { FaceInfoHolder() }

    // 获取设备信息的LiveData
    val mDeviceInfoLiveData by lazy { createLiveData<XmDeviceInfo>(XmDeviceInfo(), "device_info") }

    // 设备扩展信息的LiveData
    val mDeviceExpandsLiveData: LiveDataWrap<DeviceExpands> by lazy { createLiveData<DeviceExpands>(DeviceExpands(), "device_expands") }

    // 删除操作的结果
    data class DeleteResult(val success: Boolean, val faceId: Long?, val featureId: Long?)

    // 删除操作的结果LiveData
    val deleteResultLiveData = MutableLiveData<DeleteResult>()
    
    // 删除操作的结果LiveData，用于外部观察
    val deleteResultLiveDataCopy = deleteResultLiveData

    // 定义一个私有的时间范围对象，默认开始时间为0，结束时间为当前时间的毫秒
    private val timeRange = TimeRange<Long, Long>(0, System.currentTimeMillis())

    /**
     * 删除人脸特征数据
     *
     * @param faceId 人脸ID，用于指定要删除的人脸特征
     * @param featureId 特征ID，用于指定要删除的特征数据
     */
    fun delFaceFeatureFromService(faceId: Long?, featureId: Long?) {
        // 在viewModelScope中启动一个新的协程，用于执行删除操作
        viewModelScope.launch {
            // 执行删除操作，如果成功则获取结果，失败则记录错误
            runCatching {
                // getOrThrow turns a failed Result into an exception, so both thrown errors and
                // failed responses reach onFailure. The ids are passed on as given, including
                // null, and are echoed back in DeleteResult so observers can match the outcome to
                // an entry.
                xmRequest.delFaceFeature(
                    sn = mDeviceExpandsLiveData.value.sn,
                    product = mDeviceExpandsLiveData.value.productId,
                    faceId = faceId,
                    featureId = featureId
                ).getOrThrow()
            }.onSuccess {
                // Success here means the call returned a successful result. A failure inside it is
                // rethrown. viewModelScope runs on the main dispatcher, so setting value directly
                // is allowed.
                deleteResultLiveData.value = DeleteResult(true, faceId, featureId)
            }.onFailure {
                // 发生失败时发送错误结果
                deleteResultLiveData.value = DeleteResult(false, faceId, featureId)
            }
        }
    }

    // 定义删除陌生人的函数
    fun delStrangeFaceFromService() {
        // 启动一个协程，用于执行删除操作
        viewModelScope.launch {
            // 尝试删除陌生人的人脸特征
            runCatching {
                // 从mDeviceExpandsLiveData中获取设备序列号
                val sn = mDeviceExpandsLiveData.value.sn
                // 从stateHolder的faceInfo中获取当前触发的face_id和doc_id
                val faceInfo = stateHolder.faceInfo.get()
                // Both ids come from the face currently held in stateHolder. If no face is held,
                // null is sent for both.
                xmRequest.delStrangeFaceFeature(sn, faceInfo?.face_id, faceInfo?.doc_id).getOrThrow()
            }
                .onSuccess {
                    // The reported face_id is read from stateHolder again when the call finishes,
                    // not taken from the values that were sent.
                    deleteResultLiveData.value = DeleteResult(true, stateHolder.faceInfo.get()?.face_id, null)
                }
                .onFailure {
                    // 发生失败时发送错误结果
                    deleteResultLiveData.value = DeleteResult(false, stateHolder.faceInfo.get()?.face_id, null)
                }
        }
    }

    // 定义fetchFamiliarFaces函数，用于获取设备所有的人脸数据
    suspend fun fetchFamiliarFaces(): FaceList {
        // 使用runCatching捕获任何异常，如果成功则返回FaceList，否则使用空列表
        val familiarFaces = runCatching {
            // 获取设备的序列号和产品ID
            val sn = mDeviceExpandsLiveData.value.sn
            // The product id is passed on under the name deviceId.
            val deviceId = mDeviceExpandsLiveData.value.productId
            // 调用xmRequest的getDeviceAllFaceFeature函数获取人脸数据
            xmRequest.getDeviceAllFaceFeature(sn, deviceId).getOrNull() ?: FaceList(0, mutableListOf())
        }.getOrNull() ?: FaceList(0, mutableListOf())
        // Never throws: a failed Result falls back inside, any exception falls back outside, and
        // both give FaceList(0, empty list).
        return familiarFaces
    }

    /** Takes the device's info and expands, which the face requests read the serial and product from. */
    fun onSelectDeviceChanged(device: Device) {
        // Device info is replaced only when faceDeviceInfo returns a value, so the previous info
        // stays otherwise.
        device.faceDeviceInfo()?.let { mDeviceInfoLiveData.value = it }
        // Expands are always replaced, and later requests read them.
        mDeviceExpandsLiveData.value = device.faceDeviceExpands()
    }

    // 函数作用：获取人脸列表，并将其设置到stateHolder中
    fun getFaceList() {
        // 启动一个协程来异步执行任务
        viewModelScope.launch {
            // 尝试执行以下代码块，捕获并处理任何可能的异常
            runCatching {
                // The time window comes from timeRange, whose end was fixed when this view model
                // was built, not when this call runs. The 20 passed with the current face_id is
                // sent as given.
                val sn = mDeviceExpandsLiveData.value.sn
                // 从stateHolder的faceInfo中获取当前触发的face_id
                val faceInfo = stateHolder.faceInfo.get()
                // 调用xmRequest的getFaceIdList函数获取人脸列表
                xmRequest.getFaceIdList(timeRange.startTime, timeRange.endTime, sn, 20, faceInfo?.face_id)
            }.onSuccess {
                // 如果获取成功，则将人脸列表设置到stateHolder中
                val faceList = it.getOrNull()?.list
                // A failed inner Result, a null list and an empty list all end up as a fresh empty
                // list.
                if (faceList.isNullOrEmpty()) {
                    stateHolder.faceList.set(arrayListOf())
                } else {
                    stateHolder.faceList.set(faceList)
                }
            }.onFailure {
                // 如果获取失败，则将一个空列表设置到stateHolder中
                stateHolder.faceList.set(arrayListOf())
            }
        }
    }

    /**
     * 从设备中删除图片，并同步删除服务端的人脸特征记录
     * 流程：
     * 1. 先向设备发送 MQTT 删除命令
     * 2. 如果设备删除成功，再删除服务端的人脸特征记录
     * 3. 如果设备删除失败，不删除服务端记录，直接返回失败
     *
     * @param faceId 人脸ID
     * @param featureId 特征ID
     */
    fun delPicFromDevice(faceId: Long, featureId: Long?) {
        // Here try/catch is used instead of runCatching. Any exception from the MQTT exchange, the
        // parsing or the code check posts a failure, and the server record is left alone.
        viewModelScope.launch {
            try {
                // 1. 先向设备发送 MQTT 删除命令
                val deviceExpands = mDeviceExpandsLiveData.value
                // Waits for the device's reply before going on. The payload carries only the face
                // id; featureId is used only in the server step.
                val mqttResponse = sendMqttRequestAndWaitResponse(
                    deviceExpands,
                    requestId = 90016,
                    payload = {
                        JSONObject().apply {
                            put("id", faceId)
                        }
                    },
                    action = "DeleteFacePicture"
                )
                // The reply is turned into a string and parsed with Gson as an XmMqttResponse.
                val response = GsonUtils.fromJson(mqttResponse.toString(), XmMqttResponse::class.java)
                // Both isResult and code 0 are needed. For example, isResult true with code 3
                // throws "MQTT Error: code=3". On success the server deletion starts in its own
                // coroutine, so the posted DeleteResult reflects that server step, not the device
                // step.
                if (response.isResult && response.code == 0) {
                    val emptyBean = response.getPayload(EmptyBean::class.java)
                } else {
                    throw Exception("MQTT Error: code=${response.code}")
                }

                // 2. 设备删除成功后，再删除服务端的人脸特征记录
                delFaceFeatureFromService(faceId, featureId)

            } catch (e: Exception) {
                // 删除失败，不删除服务端记录，发送失败结果
                deleteResultLiveData.value = DeleteResult(false, faceId, featureId)
            }
        }
    }

    /**
     * 从服务端删除陌生人记录（不操作设备）
     *
     * @param docId 文档ID，用于在服务端删除特定记录
     */
    fun delStrangeFaceFromService(docId: String) {
        // This overload sends the given docId with a null face id, and the device is not
        // contacted.
        viewModelScope.launch {
            runCatching {
                val sn = mDeviceExpandsLiveData.value.sn
                xmRequest.delStrangeFaceFeature(sn, null, docId).getOrThrow()
            }
                .onSuccess {
                    // The face_id in the result comes from stateHolder, not from docId, so it is
                    // null when no face is held.
                    deleteResultLiveData.value = DeleteResult(true, stateHolder.faceInfo.get()?.face_id, null)
                }
                .onFailure {
                    // 发生失败时发送错误结果
                    deleteResultLiveData.value = DeleteResult(false, stateHolder.faceInfo.get()?.face_id, null)
                }
        }
    }
}
