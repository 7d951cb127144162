/*
 * Shares the video file recorded by the playback cache manager. It copies the file into the app
 * cache and wraps it in a FileProvider content URI. It then grants read access to each app that
 * can take the send intent and opens a chooser titled with the given string.
 */
package com.valvodex.devices.fragment

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.valvodex.devices.R
import com.xm.sdk.playback_cache.PlaybackCacheManager
import java.io.File

class ShareCachedVideoAction(private val fragment: Fragment, private val titleRes: Int) : () -> Unit {
    constructor(fragment: PlaybackFragment) : this(fragment, R.string.string_share)

    internal constructor(fragment: StreamPlaybackFragment) : this(fragment, R.string.mc_share)

    override fun invoke() {
        // Nothing happens when the manager instance, its attach bean or its file path is null.
        PlaybackCacheManager.getInstance()?.mainAttachBean?.file?.let { cachedVideoPath ->
            val file = File(cachedVideoPath)
            val tempFile = File(fragment.context?.cacheDir, "share_video.mp4")
            // The copy always goes to the same share_video.mp4 name and overwrites the previous
            // one; ShareLocalVideoAction writes the same file.
            file.copyTo(tempFile, overwrite = true)

            val uri = FileProvider.getUriForFile(
                fragment.requireContext(),
                "${fragment.requireContext().packageName}.videoProvider",
                tempFile
            )

            val shareIntent = Intent(Intent.ACTION_SEND)
            with(shareIntent) {
                type = "video/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }

            // Each matching app gets read and persistable permission on the URI, in addition to
            // the flags on the intent.
            fragment.activity?.packageManager?.queryIntentActivities(
                shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )?.forEach { resInfo ->
                val packageName = resInfo.activityInfo.packageName
                fragment.activity?.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                )
            }

            fragment.startActivity(
                Intent.createChooser(
                    shareIntent,
                    fragment.getString(titleRes)
                )
            )
        }
    }
}
