/*
 * Wraps each picked video URI in a LocalMedia, appends them to the fragment's video adapter and
 * sets the count label to the list size over three. When limitList is empty, nothing is added and
 * the label is left alone.
 */
package com.valvodex.setting

import android.net.Uri
import com.valvodex.baseuslibrary.extension.getMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.valvodex.setting.databinding.FragmentFeedbackBinding

suspend fun addVideoMedia(limitList: Iterable<Uri>, overList: Collection<Uri>, fragment: FeedBackFragment) {
    val mediaList = mutableListOf<LocalMedia>()
    limitList.forEachIndexed { _, uri ->
        val media = LocalMedia()
        media.path = uri.path
        media.realPath = uri.path
        media.mimeType = uri.getMimeType(fragment.requireContext())
        mediaList.add(media)
    }
    if (mediaList.isNotEmpty()) {
        fragment.videoAdapter.selectList.addAll(mediaList)
        fragment.videoAdapter.notifyDataSetChanged()
        (fragment.binding as FragmentFeedbackBinding).tvVideoCount.text =
            fragment.videoAdapter.selectList.size.toString() + "/3"
    }
    // The toast for overflow shows even when no video was added.
    if (overList.isNotEmpty())
        fragment.showToastResId(R.string.pa_max_count_video)
}
