package com.valvodex.security.ipc

import android.Manifest
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera

/**
 * The host's camera (Robolectric emulates the platform's android.hardware.Camera, with ShadowHostCamera in a test's
 * shadows): the phone has a back camera and the app may use it; while its preview runs, a one-shot preview callback
 * gets the next frame (NV21 at the preview size, 30 a second) of what it looks at: a station's label with its QR
 * code (the text, drawn with ZXing), or a plain grey surface.
 */
object StartTestCamera {
    /** The text of the QR code in front of the camera, null for none. */
    @Volatile
    var code: String? = null

    /** The phone's back camera is there and the app may use it. */
    fun on() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

    /** One preview frame of that size, NV21: the code (dark on light, in the middle) or grey, no colour. */
    fun frame(width: Int, height: Int): ByteArray {
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) 200.toByte() else 128.toByte() }
        val text = code ?: return frame
        val side = minOf(width, height) * 3 / 4
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val left = (width - side) / 2
        val top = (height - side) / 2
        for (y in 0 until side) for (x in 0 until side) {
            frame[(top + y) * width + left + x] = if (matrix[x, y]) 20 else 235.toByte()
        }
        return frame
    }
}

/** The host camera's frames: a one-shot preview callback set while the preview runs gets the next frame. */
@Implements(Camera::class)
class ShadowHostCamera : ShadowCamera() {
    private var oneShot: Camera.PreviewCallback? = null

    @Implementation
    override fun setOneShotPreviewCallback(callback: Camera.PreviewCallback?) {
        super.setOneShotPreviewCallback(callback)
        oneShot = callback
        if (callback == null) return
        Handler(Looper.getMainLooper()).postDelayed({
            if (oneShot === callback && isPreviewing && !isReleased) {
                oneShot = null
                val size = parameters.previewSize
                invokePreviewCallback(StartTestCamera.frame(size.width, size.height))
            }
        }, 33)
    }
}
