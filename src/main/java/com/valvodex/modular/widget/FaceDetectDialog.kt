/*
 * Shows a popup that loads the image at the given path with Glide, runs face detection on it,
 * highlights the faces it finds and lets the user confirm or retake. Glide decodes into a software
 * RGB_565 bitmap, and onResourceReady makes two mutable copies: displayBitmap gets the face boxes
 * drawn into its pixels, while originalBitmap stays unmarked and is the source for the 1280x720
 * crop. Detection results set uiState.faceDetected and buttonText, which the bound layout reads,
 * and any change of faceDetected dismisses the loading dialog. On confirm, a detected face is
 * saved as a JPEG in the cache dir and its path goes to callback with false; otherwise the popup
 * is dismissed and callback gets null and true.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.R
import com.valvodex.modular.databinding.DialogFaceDetectBinding
import com.valvodex.modular.utils.FaceDetectorHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.mlkit.vision.face.Face
import razerdp.basepopup.BasePopupWindow
import java.io.File
import java.io.FileOutputStream
import kotlin.math.sqrt

class FaceDetectDialog(activity: FragmentActivity?,path:String, val callback: FaceDetectCallback?) :
    BasePopupWindow(activity) {

    /**
     * Assigned in onViewCreated and null before it, so every use goes through safe calls.
     */
    private var binding: DialogFaceDetectBinding? = null

    /**
     * Both image views show this bitmap, so boxes drawn into it appear in both.
     */
    private var displayBitmap:Bitmap? = null
    /**
     * Kept free of drawn boxes so the saved crop shows only the photo.
     */
    private var originalBitmap:Bitmap? = null
    /**
     * Stays null until detection returns a non-empty face list.
     */
    private var croppedBitmap:Bitmap? = null

    private val faceDetector: FaceDetectorHelper = FaceDetectorHelper()

    private val boxPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }

    private val maskPaint = Paint().apply {
        color = Color.parseColor("#33FFF100") // 半透明黄色
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Built directly rather than through a ViewModelProvider, so it lives only as long as this
     * popup object.
     */
    private val uiState by lazy { FaceDetectDialogViewModel() }
    private var loadingDialog:CommonDialog? = null

    override fun onViewCreated(contentView: View) {
        binding  = DialogFaceDetectBinding.bind(contentView)

        // The cast throws unless the popup's context is a LifecycleOwner.
        binding?.lifecycleOwner = context as LifecycleOwner
        binding?.viewModel = uiState

        binding?.closeImage?.clickWithTrigger(800) {
            dismiss()
        }
        binding?.confirmButton?.clickWithTrigger(800) {
            // faceDetected starts as true in FaceDetectDialogViewModel, so a tap before detection
            // finishes reaches this branch while croppedBitmap is still null, and
            // saveCroppedBitmap then returns null.
            if (uiState.faceDetected.get()==true){
                callback?.onFaceDetectResult(
                    saveCroppedBitmap(context, croppedBitmap,
                        Bitmap.CompressFormat.JPEG
                    ),false)
            }else{
                dismiss()
                callback?.onFaceDetectResult(null,true)
            }
        }
        // Any emission dismisses the loading dialog, whether the value is true or false.
        binding?.lifecycleOwner?.observe(uiState.faceDetected.publicLiveData){
            loadingDialog?.dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removes the observer added in onViewCreated so it does not outlive the popup.
        binding?.lifecycleOwner?.let { uiState.faceDetected.publicLiveData.removeObservers(it) }
    }

    init {
        setContentView(R.layout.dialog_face_detect)
        // The loading dialog is created only if binding and its lifecycleOwner are already set
        // here; otherwise loadingDialog stays null and show does nothing.
        binding?.lifecycleOwner?.lifecycle?.let { lifecycle ->
            loadingDialog = CommonDialog
                .LoadingBuilder(context)
                .lifecycle(lifecycle)
                .message(context.getString(R.string.camera_loading))
                .dismissListener { }
                .create()
        }
        loadingDialog?.show()


        // Hardware bitmaps are turned off because the result is copied and then drawn into with a
        // software Canvas.
        val options = RequestOptions()
            .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
            .set(Downsampler.ALLOW_HARDWARE_CONFIG, false)


        Glide.with(context.applicationContext)
            .asBitmap()
            .load(path)
            .apply(options)
            .into(object : CustomTarget<Bitmap>(){
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The copies are mutable because Canvas(bitmap) in drawFacesArea needs a
                    // mutable bitmap.
                    displayBitmap = resource.copy(Bitmap.Config.RGB_565, true)
                    originalBitmap = resource.copy(Bitmap.Config.RGB_565, true)
                    binding?.scanImage?.setImageBitmap(displayBitmap)
                    binding?.faceImage?.setImageBitmap(displayBitmap)

                    faceDetector.detectFaces(
                        displayBitmap!!,
                        callback = { faces ->
                            if (faces.isNotEmpty()) {
                                drawFacesArea(displayBitmap!!,faces)
                                // Crops around the first face in the list, even if its box is
                                // below the 100 px² threshold used in drawFacesArea.
                                val cropped = cropCenterFaceFromOriginal(originalBitmap!!,faces[0])
                                croppedBitmap = cropped
                                extractCoreFeatures(faces[0])
                            } else {
                                uiState.faceDetected.set(false)
                                uiState.buttonText.set(context.getString(
                                    R.string.retake))
                            }

                        },
                        onError = {
                            Log.e("FaceDetectDialog", "人脸检测失败", it)
                            uiState.faceDetected.set(false)
                            uiState.buttonText.set(context.getString(
                                R.string.retake))
                        }
                    )

                }

            })
    }

    /**
     * Draws the fill and outline straight into the bitmap's pixels for each face whose box area is
     * at least 100 px², e.g. 10x10 = 100 is drawn and 8x12 = 96 is skipped, then sets faceDetected
     * and the button label from whether any face passed.
     */
    private fun drawFacesArea(bitmap: Bitmap,faces: List<Face>) {
        val canvas = Canvas(bitmap)

        var validFaceDetected = false

        faces.forEach { face ->
            val bounds = face.boundingBox
            val faceArea = bounds.width() * bounds.height().toFloat()
            Log.i("zzz", "drawFacesArea: ${faceArea} ---- ${faceArea >= 100f }")
            if (faceArea >= 100f) {
                canvas.drawRect(bounds, maskPaint)   // 半透明填充
                canvas.drawRect(bounds, boxPaint)    // 描边
                validFaceDetected = true
            }
        }

        uiState.faceDetected.set(validFaceDetected)
        uiState.buttonText.set(
            context.getString(
                if (validFaceDetected) com.calverex.sdk.log.R.string.next
                else R.string.retake
            )
        )
        // Redraws the view because its bitmap's pixels changed in place.
        binding?.scanImage?.invalidate()
    }

    /**
     * Scales the whole image so the face box covers about 20% of the output, centres the face and
     * leaves uncovered output white. Example: a 1000x800 image with a 200x200 box at (400,300)
     * gives a scale of about 2.147, a scaled size of 2146x1717 and a face centre near (1073,858),
     * so cropLeft = 433 and cropTop = 498.
     */
    private fun cropCenterFaceFromOriginal(bitmap: Bitmap, face: Face): Bitmap {
        val outputWidth = 1280
        val outputHeight = 720
        val bounds = face.boundingBox

        // 缩放原图，使人脸约占输出画面面积的 20%
        val scaleFactor = sqrt(outputWidth * outputHeight * 0.2f / (bounds.width().toFloat() * bounds.height()))
        // Example: a 200x200 face box gives sqrt(1280*720*0.2/40000) ≈ 2.15, so the image is
        // drawn enlarged about 2.15 times into the crop.
        val scaledWidth = (bitmap.width * scaleFactor).toInt()
        val scaledHeight = (bitmap.height * scaleFactor).toInt()

        // Recomputed from the truncated sizes, so scaleX and scaleY can differ slightly from
        // scaleFactor and from each other.
        val scaleX = scaledWidth.toFloat() / bitmap.width
        val scaleY = scaledHeight.toFloat() / bitmap.height
        val faceRect = RectF(
            bounds.left * scaleX,
            bounds.top * scaleY,
            bounds.right * scaleX,
            bounds.bottom * scaleY
        )

        // 以人脸中心为输出画面中心
        val centerX = (faceRect.left + faceRect.right) / 2
        val centerY = (faceRect.top + faceRect.bottom) / 2
        // Negative when the face centre lies less than half the output width from the scaled
        // image's left edge.
        val cropLeft = (centerX - outputWidth / 2).toInt()
        val cropTop = (centerY - outputHeight / 2).toInt()

        val output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(Color.WHITE)

        // srcRect is in scaled-image coordinates and clamped to the scaled bounds; only its size
        // is used, to size dstRect.
        val srcLeft = cropLeft.coerceIn(0, scaledWidth)
        val srcTop = cropTop.coerceIn(0, scaledHeight)
        val srcRight = (srcLeft + outputWidth).coerceAtMost(scaledWidth)
        val srcBottom = (srcTop + outputHeight).coerceAtMost(scaledHeight)
        val srcRect = Rect(srcLeft, srcTop, srcRight, srcBottom)

        // 裁剪区域超出原图时，超出部分留白
        val dstLeft = if (cropLeft < 0) -cropLeft else 0
        val dstTop = if (cropTop < 0) -cropTop else 0
        val dstRect = Rect(dstLeft, dstTop, srcRect.width() + dstLeft, srcRect.height() + dstTop)

        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }
        canvas.save()
        canvas.clipRect(dstRect)
        // Translating before scaling keeps the shift in output pixels: with srcLeft = 433 and
        // dstLeft = 0, scaled x 433 lands at output x 0; the clip limits drawing to dstRect.
        canvas.translate((dstLeft - srcLeft).toFloat(), (dstTop - srcTop).toFloat())
        canvas.scale(scaleX, scaleY)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        canvas.restore()
        Log.i("zzz", "最终输出尺寸：${output.width} x ${output.height}")
        return output
    }

    /**
     * Builds a multi-line text of head angles, smile and eye-open probabilities and the box; a
     * null probability is written as 0.
     */
    private fun extractCoreFeatures(face: Face): String {
        val headEulerY = face.headEulerAngleY
        val headEulerX = face.headEulerAngleX
        val smilingProbability = face.smilingProbability ?: 0f
        val leftEyeOpenProbability = face.leftEyeOpenProbability ?: 0f
        val rightEyeOpenProbability = face.rightEyeOpenProbability ?: 0f
        val boundingBox = face.boundingBox
        return """
        头部欧拉角 Y: $headEulerY
        头部欧拉角 X: $headEulerX
        微笑概率: $smilingProbability
        左眼睁开概率: $leftEyeOpenProbability
        右眼睁开概率: $rightEyeOpenProbability
        人脸框: $boundingBox
    """.trimIndent()
    }

    /**
     * Returns the absolute path of the written file, or null when bitmap is null or writing
     * throws. The name uses the current time in milliseconds; JPEG and any format besides PNG and
     * WEBP get the "jpeg" extension, and quality is clamped to 0..100.
     */
    private fun saveCroppedBitmap(
        context: Context,
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        quality: Int = 100
    ): String? {
        if (bitmap == null) {
            Log.e("zzz", "保存失败：bitmap 为空")
            return null
        }
        val extension = when (format) {
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.WEBP -> "webp"
            else -> "jpeg"
        }
        val fileName = "cropped_face_${System.currentTimeMillis()}.$extension"
        val file = File(context.cacheDir, fileName)
        return try {
            FileOutputStream(file).use { stream ->
                bitmap.compress(format, quality.coerceIn(0, 100), stream)
            }
            Log.i("zzz", "保存成功：${file.absolutePath}")
            file.absolutePath
        } catch (e: Exception) {
            Log.e("zzz", "保存失败", e)
            null
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
