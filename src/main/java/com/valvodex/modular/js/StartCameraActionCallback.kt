/*
 * Opens the picture selector's camera for the given media type and passes the capture back to the
 * fragment's file chooser. A captured video is parsed to a URI, compressed and handed straight to
 * filePathCallback, which is then cleared. Any other result, including an empty one, goes to
 * finishFileChooser. Cancelling reports an empty list the same way.
 */
package com.valvodex.modular.js

import android.util.Log
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.pictureselector.ImageFileCompressEngine
import com.valvodex.modular.widget.pictureselector.MeSandboxFileEngine
import com.valvodex.modular.widget.pictureselector.PickDocumentUtil
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

internal class StartCameraActionCallback(
    private val fragment: WebViewFragment<ViewBinding>,
    private val mediaType: Int
) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; the camera opens whatever value is passed.
     */
    override fun invoke(flag: Boolean) {
        PictureSelectionCameraModel(PictureSelector.create(fragment), mediaType).apply {
            // Both the recording limit and the selectable duration are 15 seconds, matching the
            // limit filterVideosWithinLimit applies to picked videos.
            setRecordVideoMaxSecond(15)
            setSelectMaxDurationSecond(15)
            setCompressEngine(ImageFileCompressEngine())
            // The sandbox engine is taken only from Android Q on.
            setSandboxFileEngine(MeSandboxFileEngine())
            forResultActivity(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    AppLog.log(Log.DEBUG, fragment.TAG, "capture result size: " + result.size)
                    // Only the first result is checked. If it is a video, any further results are
                    // not delivered.
                    val media = if (result.isEmpty()) null else result[0]
                    if (media != null) {
                        AppLog.log(
                            Log.DEBUG, fragment.TAG, "capture data mimetype: " + media.mimeType
                        )
                        when {
                            PictureMimeType.isHasVideo(media.mimeType) -> {
                                // The outer loading block only parses the path, and compression
                                // runs in a nested loading block. If parsing returns null, nothing
                                // is delivered and the callback stays pending.
                                fragment.launchWithLoading {
                                    val uri = PickDocumentUtil.parseUriFromString(
                                        media.path
                                    )
                                    if (uri != null) {
                                        fragment.launchWithLoading {
                                            val compressResult = PickDocumentUtil.compressVideo(
                                                fragment.requireContext(),
                                                uri
                                            )
                                            val data = compressResult.data
                                            // A failed compression answers with an empty array
                                            // rather than the uncompressed file, so the page
                                            // receives no file.
                                            if (compressResult.success && data != null) {
                                                AppLog.log(
                                                    Log.DEBUG, fragment.TAG, "finish capture video: $data"
                                                )
                                                fragment.filePathCallback?.onReceiveValue(
                                                    arrayOf(data)
                                                )
                                            } else {
                                                AppLog.log(
                                                    Log.DEBUG, fragment.TAG, "finish capture video: compress failed"
                                                )
                                                fragment.filePathCallback?.onReceiveValue(
                                                    arrayOf()
                                                )
                                            }
                                            // The callback is cleared after either branch, so the
                                            // request is answered once.
                                            fragment.filePathCallback = null
                                        }
                                    }
                                }
                                // Returning here keeps a video result from also reaching
                                // finishFileChooser below.
                                return
                            }
                        }
                    }
                    // Non-video captures and empty results both end here, and finishFileChooser
                    // receives the raw LocalMedia list.
                    AppLog.log(Log.DEBUG, fragment.TAG, "finish capture picture")
                    fragment.finishFileChooser(result)
                }

                override fun onCancel() {
                    // Cancelling uses the same path as an empty result, passing an empty list.
                    fragment.finishFileChooser(arrayListOf())
                }
            })
        }
    }
}
