/*
 * Deletes face features on the server using the device serial and product id, passing the id
 * bounds through unchanged. It posts a DeleteResult of true on success, or false on any thrown
 * error or failed result.
 */
package com.valvodex.facerecognition.datamodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AIRecognitionViewmodel.delFaceFeatureFromService(faceIdFrom:Long?,faceIdTo:Long?){
    viewModelScope.launch {
        val result = runCatching {
            val deviceSN:String = mDeviceExpandsLiveData.value.value.sn
            val productId:String = mDeviceExpandsLiveData.value.value.productId
            xmRequest.value.delFaceFeature(deviceSN,productId,faceIdFrom,faceIdTo).getOrThrow()
        }
        // A failed result is rethrown, so success means the server deleted the face.
        if (result.isSuccess){
            // viewModelScope runs on the main thread, so setting value directly is allowed here.
            deleteResultLiveData.value = AIRecognitionViewmodel.DeleteResult(true)
        }
        if (result.isFailure){
            deleteResultLiveData.value = AIRecognitionViewmodel.DeleteResult(false)
        }
    }
}
