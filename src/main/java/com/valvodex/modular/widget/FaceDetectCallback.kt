/*
 * Reports whether face detection succeeded for a device ID, which may be null.
 */
package com.valvodex.modular.widget

interface FaceDetectCallback {
    fun onFaceDetectResult(deviceId: String?, result: Boolean)
}
