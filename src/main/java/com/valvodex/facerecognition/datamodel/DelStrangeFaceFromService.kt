/*
 * Deletes one stranger face on the server by its string id, using the device serial and a null
 * second argument. It posts true or false to deleteResultLiveData as the call succeeds or fails.
 */
package com.valvodex.facerecognition.datamodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AIRecognitionViewmodel.delStrangeFaceFromService(faceId:String){
    viewModelScope.launch {
        val result = runCatching {
            // An exception while reading the serial is also caught and posted as false.
            val deviceSN:String = mDeviceExpandsLiveData.value.value.sn
            xmRequest.value.delStrangeFaceFeature(deviceSN,null,faceId).getOrThrow()
        }
        // Every call posts exactly one DeleteResult; a failed result counts as a failure.
        if (result.isSuccess){
            deleteResultLiveData.value = AIRecognitionViewmodel.DeleteResult(true)
        }
        if (result.isFailure){
            deleteResultLiveData.value = AIRecognitionViewmodel.DeleteResult(false)
        }
    }
}
