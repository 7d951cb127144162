/*
 * Prepares media URIs: it copies content into an app cache directory, compresses images with Luban
 * and videos with Media3 Transformer, and opens a square UCrop crop for images. All outputs go
 * into the directory that getCacheDirectory returns. clearCacheFiles empties that directory on a
 * background coroutine. compressImage and compressVideo suspend until their work finishes and
 * return a FlowDataResult that holds a file Uri on success. Content URIs reach compressImage's
 * compressor only after getFilePathFromUri copies them through copyUriToFile, whose target name
 * comes from buildSandboxFilePath. createCropOptions builds options meant to be passed to
 * cropImage.
 */
package com.valvodex.modular.widget.pictureselector

import android.util.Log
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import com.valvodex.baseuslibrary.extension.getMimeType
import com.valvodex.baseuslibrary.extension.isContentUri
import com.valvodex.baseuslibrary.extension.safeCall
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.setting.AccountFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.DateUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import unnamed.orDefault

object PickDocumentUtil {

    /**
     * Subdirectory name used under both the external and the internal files directory in
     * getCacheDirectory.
     */
    private const val CACHE_DIR = "pick_doc_cache"

    /**
     * Only clearCacheFiles takes this lock in the code here, so overlapping clear requests delete
     * one after another rather than interleaving.
     */
    private val mutex = Mutex()

    /**
     * 创建UCrop配置
     */
    fun createCropOptions(): UCrop.Options {
        return UCrop.Options()
            .apply {
                // The keys set below show the crop frame and grid, lock the aspect ratio to 1:1,
                // and cap the output at 300 by 300 pixels.
                a.putBoolean("com.yalantis.ucrop.ShowCropFrame", true)
                a.putBoolean("com.yalantis.ucrop.ShowCropGrid", true)
                a.putBoolean("com.yalantis.ucrop.DragSmoothToCenter", false)
                a.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", true)
                a.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", 100f)
                a.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
                a.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
                a.putInt("com.yalantis.ucrop.MaxSizeX", 300)
                a.putInt("com.yalantis.ucrop.MaxSizeY", 300)
                a.putBoolean("com.yalantis.ucrop.HideBottomControls", true)
            }
    }

    /**
     *  清空cache目录文件
     */
    fun clearCacheFiles(context: Context) {
        // The call returns at once; deletion happens later on a background dispatcher. If
        // listFiles returns null because the directory cannot be listed, nothing is deleted.
        GlobalScope.launch(Dispatchers.Default) {
            mutex.withLock {
                getCacheDirectory(context).listFiles()?.forEach {
                    it.delete()
                }
            }
        }
    }

    /**
     * Resolves the input to a file Uri, runs a Luban compression into the cache directory, and
     * hands the outcome to the surrounding block through resume from whichever listener callback
     * fires.
     */
    suspend fun compressImage(context: Context, uri: Uri) = FlowDataResult.suspendRunNotNull<Uri> {
        AppLog.log(Log.DEBUG, "PickDocumentUtil", "compress image source data: $uri")

        // Content URIs are first copied into the sandbox cache, so the compressor always receives
        // a file-based Uri; any other Uri is passed through unchanged.
        val sourceUri = if (uri.isContentUri()) {
            val path = getFilePathFromUri(context, uri)
            if (path != null) Uri.fromFile(File(path)) else null
        } else {
            uri
        }

        if (sourceUri == null) {
            // A null path means copyUriToFile failed or did not recognise the scheme, so no
            // compression is started.
            resume(FlowDataResult.failureWithCode(null, "copy file to sandbox failed"))
        } else {
            val builder = Luban.with(context)
            builder.load(sourceUri)
            // Luban's threshold is in kilobytes; images smaller than this are returned without
            // compression.
            builder.ignoreBy(200)
            builder.setTargetDir(getCacheDirectory(context).path)
            builder.setRenameListener(CompressRenameListener(context, sourceUri))
            builder.filter(RequestErrorHandler())
            builder.setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(index: Int, file: File?) {
                    if (file != null) {
                        this@suspendRunNotNull.resume(FlowDataResult.successWithCode(Uri.fromFile(file)))
                    } else {
                        this@suspendRunNotNull.resume(FlowDataResult.failureWithCode(null, "compress file is null"))
                    }
                }

                override fun onError(errorCode: Int, error: Throwable?) {
                    // The numeric error code is passed as a string alongside the exception
                    // message, which may be null.
                    this@suspendRunNotNull.resume(FlowDataResult.failureWithCode(error?.message, errorCode.toString()))
                }
            })
            builder.launch()
        }
    }

    @SuppressLint
    suspend fun compressVideo(context: Context, uri: Uri): FlowDataResult<Uri> = withContext(Dispatchers.Main) {
        val metadataRetriever = android.media.MediaMetadataRetriever()
        // Fallback size when the metadata lacks a dimension or it is not a number.
        var height = 720
        var width = 1280
        kotlin.runCatching {
            // The retriever is released on both paths. If the source cannot be opened, the whole
            // call returns failure before any export is set up.
            metadataRetriever.setDataSource(context, uri)
            height = metadataRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 720
            width = metadataRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 1280
        }.onSuccess {
            safeCall {
                metadataRetriever.release()
            }
        }.onFailure {
            safeCall {
                metadataRetriever.release()
            }
            return@withContext FlowDataResult.failureWithCode()
        }

        val mediaItem = kotlin.runCatching { MediaItem.Builder().setUri(uri).build() }.getOrNull()
            ?: return@withContext FlowDataResult.failureWithCode()
        // 较短边超过720时按比例缩放到720
        val editedItem = EditedMediaItem.Builder(mediaItem)
            .setFrameRate(25)
            .apply {
                // Only the shorter side is capped at 720 and the aspect ratio is kept. Example: a
                // 1920x1080 clip gives scaleWidth = 720/1080*1920 = 1280, so 1280x720. A 1080x1920
                // portrait clip becomes 720x1280. A clip already at 1280x720 gets no effect. The
                // result of the float maths is truncated by toInt.
                if (width > height) {
                    if (height > 720) {
                        val scaleWidth = (720f / height * width).toInt()
                        setEffects(Effects(emptyList(), listOf(Presentation.createForWidthAndHeight(scaleWidth, 720, 2))))
                    }
                } else {
                    if (width > 720) {
                        val scaleHeight = (720f / width * height).toInt()
                        setEffects(Effects(emptyList(), listOf(Presentation.createForWidthAndHeight(720, scaleHeight, 2))))
                    }
                }
            }
            .build()

        val encoderFactory = DefaultEncoderFactory.Builder(context)
            .setRequestedVideoEncoderSettings(VideoEncoderSettings.Builder().setiFrameIntervalSeconds(8f).build())
            .build()

        // The replay of one value means a result emitted before first() starts collecting is still
        // received. The extra buffer slot lets tryEmit succeed from the callbacks without
        // suspending.
        val stateFlow = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)
        val transformerListener = object : Transformer.Listener {
            override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                // The outcome counts only if the composition's first item has this call's uri, so
                // results for other compositions are ignored.
                if (composition.sequences.firstOrNull()?.editedMediaItems?.firstOrNull()?.mediaItem?.localConfiguration?.uri == uri) {
                    stateFlow.tryEmit(true)
                }
            }
            override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
                if (composition.sequences.firstOrNull()?.editedMediaItems?.firstOrNull()?.mediaItem?.localConfiguration?.uri == uri) {
                    stateFlow.tryEmit(false)
                }
            }
        }

        val transformer = Transformer.Builder(context)
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .setAudioMimeType(MimeTypes.AUDIO_AAC)
            .addListener(transformerListener)
            .setEncoderFactory(encoderFactory)
            .build()

        // Output name is built by DateUtils.getCreateFileName from the "CMP_" prefix, with an .mp4
        // suffix, in the shared cache directory.
        val file = File(getCacheDirectory(context), "${DateUtils.getCreateFileName("CMP_")}.mp4")
        // Throws if the caller was already cancelled, so no export is started for a dead request.
        ensureActive()
        val filePath = file.path
        val composition = Composition.Builder(EditedMediaItemSequence.Builder(editedItem).build()).build()
        transformer.start(composition, filePath)

        try {
            AppLog.log(Log.DEBUG, "PickDocumentUtil", "collect result")
            // Suspends until the listener reports success or error for this uri.
            val result = stateFlow.first()
            AppLog.log(Log.DEBUG, "PickDocumentUtil", "transformer result : $result")
            if (result) {
                return@withContext FlowDataResult.successWithCode(Uri.fromFile(file))
            }
            // A failed export may leave a partial file, which is removed before returning failure.
            if (file.exists()) {
                file.delete()
            }
            FlowDataResult.failureWithCode()
        } catch (e: CancellationException) {
            // Cancellation while waiting stops the running export and returns a failure result
            // instead of rethrowing.
            transformer.cancel()
            FlowDataResult.failureWithCode()
        }
    }

    /**
     * 根据uri获取filePath，不用再适配uri
     */
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        // Returns the path of a copy in the cache directory, not the original location, or null on
        // failure.
        return copyUriToFile(context, uri.toString(), uri.getMimeType(context))
    }

    /**
     * 复制uri中的内容到filePath去
     */
    fun copyUriToFile(context: Context, url: String, mineType: String): String? {
        return try {
            val outputPath = buildSandboxFilePath(context, mineType, url)
            val inputStream = when {
                url.startsWith("content://") -> context.contentResolver.openInputStream(url.toUri())
                url.startsWith("file://") -> FileInputStream(url.toUri().toFile())
                url.startsWith("/") -> FileInputStream(File(url))
                else -> null
            }

            if (inputStream == null) {
                null
            } else {
                // Copies in 1 KB chunks until read returns -1; both streams are closed by use,
                // even on error.
                inputStream.use { input ->
                    FileOutputStream(outputPath).use { output ->
                        val buffer = ByteArray(1024)

                        var bytesRead: Int
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                        }

                        output.flush()
                    }
                }

                outputPath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun buildSandboxFilePath(context: Context, mineType: String, realPath: String): String {
        // The extension comes from the MIME type, and the URL's own extension is handed to
        // orDefault as the other choice. If neither gives an extension, the file has no suffix.
        val suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(mineType).orDefault { MimeTypeMap.getFileExtensionFromUrl(realPath) }
        val extension = if (suffix.isNotEmpty()) {
            ".$suffix"
        } else {
            ""
        }

        // Checks run in order and the first match wins; only the name prefix changes, since every
        // branch uses the same directory. Example: "video/mp4" gives "VID_" plus the generated
        // name plus ".mp4".
        val directory = when {
            PictureMimeType.isHasVideo(mineType) -> getCacheDirectory(context) to "VID_"
            PictureMimeType.isHasAudio(mineType) -> getCacheDirectory(context) to "AUD_"
            PictureMimeType.isHasImage(mineType) -> getCacheDirectory(context) to "IMG_"
            else -> getCacheDirectory(context) to "DOC_"
        }
        return "${directory.first.path}${File.separator}${DateUtils.getCreateFileName(directory.second)}${extension}"
    }


    /**
     * 裁剪图片
     */
    fun cropImage(fragment: AccountFragment, srcUri: Uri, options: UCrop.Options) {
        val context = fragment.requireContext()
        val mimeType = srcUri.getMimeType(context)
        // Any Uri whose MIME type is not an image returns without starting a crop.
        if (!PictureMimeType.isHasImage(mimeType)) {
            //非图片暂不裁剪
            return
        }

        val ucrop = UCrop.a(
            srcUri,  //裁剪源文件uri
            Uri.fromFile(File(getCacheDirectory(context), "${DateUtils.getCreateFileName("CROP_")}.jpg")),  //裁剪目的文件
            arrayListOf<String>().apply {  //裁剪文件列表
                add(srcUri.toString())
            }
        )
        ucrop.b.putAll(options.a)
        // Glide supplies the images shown in the crop screen. The Uri variant caps the bitmap at
        // maxWidth by maxHeight and passes null to the callback when loading fails.
        ucrop.b(object : UCropImageEngine {  //引入UCrop图片加载引擎，用于在裁剪界面显示图片
            override fun loadImage(context: Context, url: String, imageView: ImageView) {
                Glide.with(context).load(url).into(imageView)
            }

            override fun loadImage(
                context: Context,
                url: Uri,
                maxWidth: Int,
                maxHeight: Int,
                call: UCropImageEngine.OnCallbackListener<Bitmap?>
            ) {
                Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onLoadStarted(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            call.onCall(null)
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            call.onCall(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        })
        ucrop.c(context, fragment, UCrop.REQUEST_CROP)
    }

    fun getCacheDirectory(context: Context): File {
        // Prefers app-specific external storage and falls back to internal files when
        // getExternalFilesDir returns null. The directory is created on demand, so callers can
        // write into it straight away.
        val directory = context.getExternalFilesDir(CACHE_DIR) ?: File(context.filesDir, CACHE_DIR)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }

    fun parseUriFromString(url: String): Uri? {
        return when {
            url.startsWith("content://") -> url.toUri()
            url.startsWith("/") -> Uri.fromFile(File(url))
            else -> null
        }
    }
}
