/*
 * Filters picked URIs, keeping every non-video and every video of at most 15000 ms. A video whose
 * size info cannot be read is dropped as well. If anything was removed, one toast explains the
 * limit.
 */
package com.valvodex.modular.js

import android.content.Context
import android.net.Uri
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.getMimeType
import com.valvodex.modular.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.MediaUtils

internal fun filterVideosWithinLimit(
    uris: List<Uri>, fragment: WebViewFragment<ViewBinding>, context: Context
): List<Uri> {
    val videos = uris.filter { uri ->
        if (PictureMimeType.isHasVideo(context.getMimeType(uri))) {
            try {
                val videoInfo =
                    MediaUtils.getVideoSize(context, uri.toString())
                // videos longer than 15 seconds are dropped
                return@filter videoInfo.duration <= 15000L
            } catch (e: Exception) {
                return@filter false
            }
        } else {
            return@filter true
        }

    }
    // A shorter result means at least one video was removed. For example, three URIs including one
    // 20 s video yield two URIs and one toast.
    if (videos.size < uris.size) {
        fragment.showToastResId(R.string.select_video_limit_tip)
    }
    return videos
}
