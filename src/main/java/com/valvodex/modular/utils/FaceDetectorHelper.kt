/*
 * Wraps one ML Kit face detector, configured for accurate mode with all landmarks, classification
 * and face tracking, and runs it on bitmaps. Results arrive asynchronously through the Task
 * listeners. The face list is logged with its count and then passed to callback, and any failure
 * goes to onError.
 */
package com.valvodex.modular.utils

import android.util.Log
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceDetectorHelper {

    private val detector: FaceDetector

    init {
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .enableTracking()
            .build()

        // Built once per helper instance and reused for every detectFaces call.
        detector = FaceDetection.getClient(options)
    }

    fun detectFaces(
        bitmap: android.graphics.Bitmap,
        callback: (List<Face>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Rotation 0 tells ML Kit the bitmap is already upright, so a rotated bitmap is analyzed
        // exactly as it stands.
        val image = InputImage.fromBitmap(bitmap, 0)
        detector.process(image)
            .addOnSuccessListener { faces ->
                Log.i("FaceDetectorHelper","检测到 ${faces.size} 张人脸")
                callback(faces) }
            .addOnFailureListener { e -> onError(e) }
    }
}
