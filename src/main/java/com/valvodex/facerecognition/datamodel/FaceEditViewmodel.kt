/*
 * Replaces a face picture for one device: it fetches an upload URL, uploads the local file, tells
 * the device over MQTT where to download it, then updates the face feature on the server with the
 * id the device returns. Each step runs in its own viewModelScope coroutine and starts the next
 * from its success branch, and failures set uploadState to Error. initViewData must run before
 * getPictureUploadUrl, since every request reads sn and productId from mDeviceExpandsLiveData, and
 * filePath must be set by then.
 */
package com.valvodex.facerecognition.datamodel

import com.valvodex.modular.http.bean.Device
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.facerecognition.state.FaceEditHolder
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.FaceInputResult
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.mqtt.sendMqttRequestAndWaitResponse
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.utils.DeviceUtil
import com.blankj.utilcode.util.GsonUtils
import com.xm.xm_mqtt.bean.XmMqttResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class FaceEditViewmodel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    val holder = FaceEditHolder()
    /**
     * Local picture to upload; if it is null, a successful upload never reaches sendPicToDevice,
     * so uploadState stays Loading.
     */
    var filePath: String? = null
    val xmRequest: XmFaceRecognition by lazy { XmFaceRecognition() }
    private val mDeviceInfoLiveData by lazy { createLiveData(XmDeviceInfo(), "device_info") }
    val mDeviceExpandsLiveData: LiveDataWrap<DeviceExpands> by lazy { createLiveData(DeviceExpands(), "device_expands") }

    /**
     * Takes the current device's info and identifiers, which the face requests need.
     */
    fun initViewData(device: Device) {
        // A null from faceDeviceInfo leaves the earlier value, or the default XmDeviceInfo, in
        // place.
        device.faceDeviceInfo()?.let { mDeviceInfoLiveData.value = it }
        mDeviceExpandsLiveData.value = device.faceDeviceExpands()
    }

    /**
     * Goes Idle, then Loading, then Success or Error; only updateFaceFeature sets Success.
     */
    val uploadState = MutableStateFlow<AddFaceViewmodel.UploadState>(AddFaceViewmodel.UploadState.Idle)

    fun getPictureUploadUrl() {
        // Set before launching so observers see Loading at once, before any network call.
        uploadState.value = AddFaceViewmodel.UploadState.Loading
        viewModelScope.launch {
            xmRequest.getFacePictureURL(mDeviceExpandsLiveData.value.sn, mDeviceExpandsLiveData.value.productId)
                .onSuccess { bean ->
                    val uploadPath = bean!!.upload_path
                    // Captured here, so changing filePath after the URL arrives does not affect
                    // this upload.
                    val localFilePath = filePath
                    val contentType = bean.content_type
                    // Only the download path is URL-encoded, because it is sent to the device;
                    // upload_path is used as returned.
                    val downPath = DeviceUtil.encodeUrlStr(bean.down_path)

                    viewModelScope.launch {
                        xmRequest.uploadFileCoroutine(uploadPath, localFilePath, contentType, 180000L)
                            .onSuccess {
                                // the picture is only announced to the device when a local file was set
                                if (localFilePath != null) {
                                    // The size goes to the device together with the download path.
                                    val imgSize = DeviceUtil.getFileSize(localFilePath)
                                    sendPicToDevice(imgSize, downPath)
                                }
                            }
                            .onFailure { throwable ->
                                uploadState.value =
                                    AddFaceViewmodel.UploadState.Error(throwable.message)
                            }
                    }
                }.onFailure { throwable ->
                    uploadState.value =
                        AddFaceViewmodel.UploadState.Error(throwable.message)
                }
        }
    }

    /**
     * Failures from the MQTT call or a non-zero code are caught below and reported through
     * uploadState.
     */
    private fun sendPicToDevice(imgSize: Long, down_path: String) {
        viewModelScope.launch {
            try {
                val response =
                    sendMqttRequestAndWaitResponse(
                        mDeviceExpandsLiveData.value,
                        90017,
                        { JSONObject().apply {
                            put("size", imgSize)
                            put("down_path", down_path)
                        }},
                        "InputFacePicture"
                    )
                val payloadObj =
                    GsonUtils.fromJson(response.toString(), XmMqttResponse::class.java)

                // Both a result flag and code 0 are needed; anything else throws, and the catch
                // below turns it into Error("MQTT Error: code=N").
                if (payloadObj.isResult && payloadObj.code == 0) {
                    val faceInputResult =
                        payloadObj.getPayload(FaceInputResult::class.java)
                    // A result of 0 means the device accepted the picture and returned a face id;
                    // any other value reports the device's msg.
                    if (faceInputResult.result == 0) {
                        val faceId = faceInputResult.id
                        // The server is sent the face_path already in holder, not the new download
                        // path.
                        updateFaceFeature(faceId, holder.faceInfo.get()?.face_path)
                    } else {
                        uploadState.value = AddFaceViewmodel.UploadState.Error(faceInputResult.msg)
                    }
                } else {
                    throw Exception("MQTT Error: code=${payloadObj.code}")
                }
            } catch (e: Exception) {
                // errors are reported to observers
                uploadState.value = AddFaceViewmodel.UploadState.Error(e.message)
            }
        }
    }

    fun updateFaceFeature(id: Long, facePath: String?) {
        viewModelScope.launch {
            // The name also comes from holder, so a face name left unchanged is sent again as it
            // is.
            xmRequest.updateFaceFeature(
                sn = mDeviceExpandsLiveData.value.sn,
                product = mDeviceExpandsLiveData.value.productId,
                faceId = id,
                facePath = facePath,
                faceName = holder.faceInfo.get()?.face_name
            ).onSuccess {
                uploadState.value = AddFaceViewmodel.UploadState.Success
            }.onFailure {
                uploadState.value = AddFaceViewmodel.UploadState.Error(it.message)
            }
        }
    }
}
