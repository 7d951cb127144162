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
 * code (the text, drawn with ZXing), a person's face (a skin-toned oval with two dark eyes) on grey, or a plain grey
 * surface.
 */
object StartTestCamera {
    /** The text of the QR code in front of the camera, null for none. */
    @Volatile
    var code: String? = null

    /** Whether a person's face is in front of the camera (when no code is). */
    @Volatile
    var face = false

    /** The phone's back camera is there and the app may use it. */
    fun on() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

    /** One preview frame of that size, NV21: the code (dark on light, in the middle), the face or grey, no colour. */
    fun frame(width: Int, height: Int): ByteArray {
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) 200.toByte() else 128.toByte() }
        val text = code ?: return if (face) face(frame, width, height) else frame
        val side = minOf(width, height) * 3 / 4
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val left = (width - side) / 2
        val top = (height - side) / 2
        for (y in 0 until side) for (x in 0 until side) {
            frame[(top + y) * width + left + x] = if (matrix[x, y]) 20 else 235.toByte()
        }
        return frame
    }

    /**
     * The face drawn on the grey frame: an oval (half the frame high, three quarters as wide) of skin, RGB
     * (220, 170, 140) as Y 182, U 105, V 156, with an eye (Y 30, no colour) in each half of its upper part.
     */
    private fun face(frame: ByteArray, width: Int, height: Int): ByteArray {
        val cx = width / 2.0
        val cy = height / 2.0
        val ry = height / 4.0
        val rx = ry * 3 / 4
        fun inside(x: Int, y: Int, ex: Double, ey: Double, r: Double) = (x - ex) * (x - ex) + (y - ey) * (y - ey) <= r * r
        for (y in 0 until height) for (x in 0 until width) {
            val dx = (x - cx) / rx
            val dy = (y - cy) / ry
            if (dx * dx + dy * dy > 1) continue
            val eye = inside(x, y, cx - rx / 2.5, cy - ry / 4, rx / 6) || inside(x, y, cx + rx / 2.5, cy - ry / 4, rx / 6)
            frame[y * width + x] = (if (eye) 30 else 182).toByte()
            val chroma = width * height + (y / 2) * width + (x / 2) * 2
            frame[chroma] = (if (eye) 128 else 156).toByte()
            frame[chroma + 1] = (if (eye) 128 else 105).toByte()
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
