/*
 * Adds a face to a device's recognition list along two paths. In the picture path,
 * getPictureUploadUrl publishes an upload address, uploadFile sends a local image there, and the
 * device is then told the image's size and download path. In the familiar-face path,
 * addToFamiliarFace fetches a stored stranger feature, inputFaceFeature passes it to the device
 * over MQTT, and a zero result chains into addFaceFeature, which registers the returned feature
 * and sets uploadState. Every request reads sn and productId from mDeviceExpandsLiveData, so
 * initDevice must run before any of them.
 */
package com.valvodex.facerecognition.datamodel

import com.valvodex.modular.http.bean.Device
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.facerecognition.state.AddFamiliarFaceStateHolder
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.FaceInputResult
import com.valvodex.modular.http.bean.FacePictureURLBean
import com.valvodex.modular.http.bean.StrangeFaceFeatureResultBean
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.mqtt.sendMqttRequestAndWaitResponse
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.request.xm.XmFaceRecognition
import com.valvodex.modular.utils.CustomToast
import com.valvodex.modular.viewmodel.State
import com.blankj.utilcode.util.GsonUtils
import com.xm.xm_mqtt.bean.XmMqttResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

class AddFaceViewmodel(stateHandle: SavedStateHandle):  BaseViewModel(stateHandle){
    val stateHolder = AddFamiliarFaceStateHolder()
    private val xmRequest by lazy { XmFaceRecognition() }
    private val xmMqRequest by lazy { XmDeviceRequest() }

    private val mDeviceInfoLiveData by lazy {
        createLiveData(XmDeviceInfo(), "device_info")
    }
    /**
     * The value every request reads its serial number and product id from.
     */
    val mDeviceExpandsLiveData: LiveDataWrap<DeviceExpands> by lazy {
        createLiveData(DeviceExpands(), "device_expands")
    }

    /**
     * Takes the current device's info and identifiers, which the face requests need.
     */
    fun initDevice(device: Device) {
        // A null device info leaves the previously held value in place, while the expands value is
        // always replaced.
        device.faceDeviceInfo()?.let { mDeviceInfoLiveData.value = it }
        mDeviceExpandsLiveData.value = device.faceDeviceExpands()
    }

    /**
     * Null until the first getPictureUploadUrl call finishes, then either a bean with an upload
     * path or a failure.
     */
    private val pictureUrlResult = MutableStateFlow<Result<FacePictureURLBean?>?>(null)
    val pictureUrlResultFlow: StateFlow<Result<FacePictureURLBean?>?> = pictureUrlResult.asStateFlow()
    /**
     * Only uploadFile sets Loading and only addFaceFeature sets Success, so a picture upload stays
     * Loading until a later feature registration.
     */
    val uploadState = MutableStateFlow<UploadState>(UploadState.Idle)
    val faceInfo = MutableStateFlow(FaceInfoBean())
    val faceCount = State(0,true)
    val faceInfoState = State(FaceInfoBean(),true)
    val loadingState = State(false,true)

    companion object {
        const val defaultIndex = 0
    }

    sealed class UploadState {
        object Idle : UploadState()
        object Loading : UploadState()
        object Success : UploadState()
        data class Error(val message: String?) : UploadState()
    }

    fun addFaceFeature() {
        viewModelScope.launch {
            val sn = mDeviceExpandsLiveData.value.sn
            val productId = mDeviceExpandsLiveData.value.productId
            // Sends faceInfo.value, whose face_feature inputFaceFeature fills in just before
            // calling this.
            val result = xmRequest.addFaceFeature(sn, productId, faceInfo.value)
            Log.i(logTag(), "addFaceFeature: $result")
            if (result.isSuccess) {
                uploadState.value = UploadState.Success
            } else {
                // Any failed result is shown as a timeout, whatever its cause.
                uploadState.value = UploadState.Error("Upload timeout")
            }
        }
    }

    fun addToFamiliarFace() {
        viewModelScope.launch {
            val result = runCatching {
                val sn = mDeviceExpandsLiveData.value.sn
                val timestamp =
                    faceInfoState.get()?.timestamp ?: 0L
                val docId = faceInfoState.get()?.doc_id
                xmRequest.getStrangeFaceFeature(timestamp, sn, docId)
            }
            // A failed inner Result or a null bean is reported and nothing is sent to the device.
            if (result.isSuccess) {
                // runCatching wraps the request's own Result
                Log.i(logTag(), "addToFamiliarFace: ${result.getOrNull()?.getOrNull()}")
                // getStrangeFaceFeature already returns a Result, so the outer runCatching yields
                // a Result of a Result.
                val inner = result.getOrNull()
                val bean: StrangeFaceFeatureResultBean? = inner?.getOrNull()
                if (bean == null) {
                    CustomToast.showToastText(inner?.exceptionOrNull()?.message ?: "request fail")
                    loadingState.set(false)
                } else {
                    // A missing feature is sent to the device as an empty string.
                    val feature = bean.feature ?: ""
                    // inputFaceFeature is an extension on CoroutineScope, so it runs inside a
                    // launch whose block supplies that receiver.
                    viewModelScope.launch {
                        inputFaceFeature(feature)
                    }
                }
            }
            // Exceptions thrown inside runCatching reach the toast below. A failed inner Result is
            // reported above.
            result.exceptionOrNull()?.let { exception ->
                CustomToast.showToastText(exception.message ?: "request fail")
            }
        }
    }


    fun getPictureUploadUrl() {
        viewModelScope.launch {
            val sn = mDeviceExpandsLiveData.value.sn
            val productId = mDeviceExpandsLiveData.value.productId
            // An answer without its upload address is a failure, which the screen reports.
            pictureUrlResult.value = xmRequest.getFacePictureURL(sn, productId).mapCatching {
                // A bean without upload_path, or a null bean, becomes
                // Failure(IllegalStateException("No upload URL")). A request that already failed
                // passes through unchanged.
                it?.takeIf { bean -> bean.upload_path != null } ?: throw IllegalStateException("No upload URL")
            }
        }
    }

    fun sendInputFacePicture(size: Long, down_path: String) {
        // Fire-and-forget: no reply is read here, and uploadState is left as it was.
        xmMqRequest.getInputFacePictureResult(
            mDeviceExpandsLiveData.value,
            size,
            down_path,
        )
    }

    fun uploadFile(url: String, path: String?, fileType: String, downPath: String) {
        Log.i("uploadFile", "uploadFile: $url---${path}")
        viewModelScope.launch {
            uploadState.value = UploadState.Loading
            try {
                val result = xmRequest.uploadFileCoroutine(
                    url,
                    path,
                    fileType,
                    180000L
                )
                // On success uploadState stays Loading. With a null path nothing is sent to the
                // device.
                if (result.isSuccess) {
                    path?.let {
                        val file = File(it)
                        // A path that no longer exists is reported to the device with size 0.
                        val size = if (file.exists()) file.length() else 0L
                        sendInputFacePicture(size, downPath)

                    }
                } else {
                    uploadState.value =
                        UploadState.Error(result.exceptionOrNull()?.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                uploadState.value = UploadState.Error(e.message ?: "Upload timeout")
            }
        }
    }

    private suspend fun CoroutineScope.inputFaceFeature(feature: String) {
        try {
            val response = sendMqttRequestAndWaitResponse(
                expands = mDeviceExpandsLiveData.value,
                requestId = 90017,
                payload = {
                    JSONObject().apply {
                        put("feature", feature)
                    }
                },
                action = "InputFaceFeature"
            )

            // The raw response is parsed as XmMqttResponse before its result flag and code are
            // checked.
            val responseObj = GsonUtils.fromJson(response.toString(), XmMqttResponse::class.java)
            // A non-result reply or any nonzero code is raised here and lands in the catch below,
            // which only clears loading.
            if (!responseObj.isResult || responseObj.code != 0) {
                throw Exception("MQTT Error: code=${responseObj.code}")
            }
            val payload =
                responseObj.getPayload(FaceInputResult::class.java)
            Log.i(logTag(), "inputFaceFeature: $payload")
            // Only payload result 0 counts as accepted. Any other value clears loading and leaves
            // uploadState untouched.
            if (payload.result == 0) {
                // The feature is written before addFaceFeature runs, so that request carries the
                // device's feature rather than the one sent.
                faceInfo.update {
                    it.copy(face_feature = payload.feature)
                }
                addFaceFeature()
            }else{
                loadingState.set(false)
            }
        } catch (e: Exception) {
            // Every failure in this method, MQTT errors included, is dropped without a message,
            // and only the loading flag is reset.
            loadingState.set(false)
        }
    }

}
