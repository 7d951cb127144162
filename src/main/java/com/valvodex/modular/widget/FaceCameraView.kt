/*
 * Shows a live back-camera preview with a capture button that saves a JPEG into the app cache and
 * reports the file or a failure through a listener. bindLifeCycle must be called with a lifecycle
 * owner before the button does anything. It sets imageCapture once the camera is bound, and the
 * click handler set up in init reads that field and does nothing while it is null. The capture
 * result and the provider callback both run on the main executor.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.calverex.sdk.log.R
import java.io.File

class FaceCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, DEFAULT_VALUE) {

    var onPhotoCapturedListener: OnPhotoCapturedListener? = null
    private lateinit var previewView: PreviewView
    private lateinit  var  cameraMaskView: CameraMaskView
    /**
     * Null until a bind succeeds, and null again after the owner is destroyed; the capture button
     * checks it on each click.
     */
    private var imageCapture: androidx.camera.core.ImageCapture? = null

    interface OnPhotoCapturedListener {
        fun onPhotoSaved(file: File)
        fun onCaptureFailed()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.view_face_camera, this, true)

        previewView = findViewById(R.id.preview_view)
        cameraMaskView = findViewById(R.id.camera_mask)
        val btnCapture = findViewById<ImageView>(R.id.capture_button)

        btnCapture.clickWithTrigger {
            imageCapture?.let { capture ->
                val file = File(context.cacheDir, "face_${System.currentTimeMillis()}.jpg")
                val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()

                capture.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                            Log.d("FaceCameraView", "拍照成功: ${output.savedUri}")
                            // Passes the file chosen above rather than output.savedUri.
                            onPhotoCapturedListener?.onPhotoSaved(file)
                        }

                        override fun onError(exception: ImageCaptureException) {
                            // The listener gets no detail on failure; the exception message goes
                            // only to the log.
                            Log.e("FaceCameraView", "拍照失败: ${exception.message}")
                            onPhotoCapturedListener?.onCaptureFailed()
                        }
                    }
                )
            }
        }
    }

    /**
     * Binds the back camera to owner's lifecycle once the camera provider is ready: its preview shows in the preview
     * view and the capture button takes its picture; both are unbound when owner is destroyed. With no camera to
     * bind, the preview stays empty and the button does nothing.
     */
    fun bindLifeCycle(owner: LifecycleOwner) {
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            // The provider may become ready after the owner is gone, so binding is skipped for a
            // destroyed owner.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@addListener
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
            val capture = ImageCapture.Builder().build()
            try {
                val provider = providerFuture.get()
                // Clears any earlier bindings, so calling bindLifeCycle again replaces the
                // previous camera session.
                provider.unbindAll()
                provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                // Assigned only after bindToLifecycle returns, so a failed bind leaves the button
                // inert.
                imageCapture = capture
            } catch (e: Exception) {
                Log.e("FaceCameraView", "no camera to bind", e)
            }
        }, ContextCompat.getMainExecutor(context))
        // Added right away, before the provider is ready. Clearing the field on destroy keeps
        // later clicks from using the unbound capture.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                imageCapture = null
            }
        })
    }
}
