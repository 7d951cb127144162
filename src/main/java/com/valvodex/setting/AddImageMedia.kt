/*
 * Wraps each picked image URI in a LocalMedia, appends them to the fragment's image adapter and
 * sets the count label to the list size over six. When limitList is empty, nothing is added and
 * the label is left alone.
 */
package com.valvodex.setting

import android.net.Uri
import com.valvodex.baseuslibrary.extension.getMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.valvodex.setting.databinding.FragmentFeedbackBinding

suspend fun addImageMedia(limitList: Iterable<Uri>, overList: Collection<Uri>, fragment: FeedBackFragment) {
    val mediaList = mutableListOf<LocalMedia>()
    limitList.forEachIndexed { _, uri ->
        val media = LocalMedia()
        media.path = uri.path
        media.realPath = uri.path
        media.mimeType = uri.getMimeType(fragment.requireContext())
        mediaList.add(media)
    }
    if (mediaList.isNotEmpty()) {
        fragment.imageAdapter.selectList.addAll(mediaList)
        fragment.imageAdapter.notifyDataSetChanged()
        (fragment.binding as FragmentFeedbackBinding).tvImageCount.text =
            fragment.imageAdapter.selectList.size.toString() + "/6"
    }
    // The toast for overflow shows even when no image was added.
    if (overList.isNotEmpty())
        fragment.showToastResId(R.string.pa_max_count_pic)
}
