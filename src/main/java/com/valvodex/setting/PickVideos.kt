/*
 * On the Default dispatcher, keeps the picked video URIs whose duration is below 16000, shows a
 * toast once if any were dropped, and trims the rest to the slots left out of three.
 */
package com.valvodex.setting

import android.net.Uri
import com.luck.picture.lib.utils.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pickVideos(junkList: List<Uri>, fragment: FeedBackFragment): List<Uri> {
    val maxNum = 3 - fragment.videoAdapter.selectList.size
    return when {
        // With three videos already chosen, no duration is read and no toast shows.
        maxNum <= 0 -> listOf()
        else        ->
            withContext(Dispatchers.Default) {
                // keep only videos under the length limit; unreadable ones are dropped
                val validList = junkList.filter {
                    try {
                        MediaUtils.getVideoSize(fragment.context, it.toString()).duration < 16000L
                    }
                    catch (e: Exception) {
                        false
                    }
                }
                // One toast covers every rejected item, including those whose size lookup threw.
                if (validList.size < junkList.size) {
                    fragment.showToastResId(R.string.pa_video_should_not_over_30_minutes)
                }
                when {
                    validList.size > maxNum -> validList.subList(0, maxNum)
                    else                    -> validList
                }
            }
    }
}
