/*
 * Turns URIs chosen for the web file chooser into URIs for the page. Images and videos are
 * compressed through PickDocumentUtil, and other files are resolved to file URIs. The list is then
 * delivered to the fragment's pending filePathCallback. The work runs on the Default dispatcher,
 * and delivery switches to Main. The callback is cleared after one use, and with no pending
 * callback the results are discarded.
 */
package com.valvodex.modular.js

import android.util.Log
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.getMimeType
import com.valvodex.baseuslibrary.extension.isContentUri
import com.valvodex.modular.R
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.pictureselector.PickDocumentUtil
import com.luck.picture.lib.config.PictureMimeType
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun selectDocuments(
    fragment: WebViewFragment<ViewBinding>, uris: List<Uri>
) {
    val context: Context = fragment.requireContext()
    withContext(Dispatchers.Default) {
        // These flags collect failures across the loop, so at most one toast appears afterwards
        // rather than one per file.
        var hasImageCompressError = false
        var hasVideoCompressError = false

        val documents = LinkedList<Uri>()
        for (uri in uris) {
            val mimetype = context.getMimeType(uri)
            when {
                PictureMimeType.isHasImage(mimetype) -> {
                    // A failed or data-less compression drops that file from the result instead of
                    // passing on the original URI.
                    PickDocumentUtil.compressImage(context, uri).run {
                        val data = data
                        if (success && data != null) {
                            documents.add(data)
                        } else {
                            hasImageCompressError = true
                        }
                    }
                }

                PictureMimeType.isHasVideo(mimetype) -> {
                    PickDocumentUtil.compressVideo(context, uri).run {
                        val data = data
                        if (success && data != null) {
                            documents.add(data)
                        } else {
                            hasVideoCompressError = true
                        }
                    }
                }

                else -> {
                    // Content URIs are resolved to a path through getFilePathFromUri and wrapped
                    // as a file URI; a null path skips the file.
                    if (uri.isContentUri()) {
                        PickDocumentUtil.getFilePathFromUri(
                            context, uri
                        )?.let {
                            documents.add(
                                File(it).toUri()
                            )
                        }
                    } else if (uri.scheme == "file") {
                        documents.add(uri)
                    } else if (uri.toString().contains("/")) {
                        documents.add(File(uri.toString()).toUri())
                    }
                }
            }
        }
        when {
            hasImageCompressError -> {
                fragment.showToastResId(R.string.select_image_oversize_tips)
            }

            hasVideoCompressError -> {
                fragment.showToastResId(R.string.video_compress_failed)
            }
        }
        withContext(Dispatchers.Main) {
            AppLog.log(Log.DEBUG, fragment.TAG, "select file : $documents")
            fragment.filePathCallback?.onReceiveValue(
                documents.toTypedArray()
            )
            // Clearing the callback keeps the same chooser request from being answered twice.
            fragment.filePathCallback = null
        }
    }
}
