/*
 * Shares a local playback video through the system chooser. The path comes from the lambda at the
 * moment of invoking, and the file is copied to share_video.mp4 in the app cache. It is exposed
 * through the package's videoProvider FileProvider authority, and read access is granted to each
 * app that can handle the send intent.
 */
package com.valvodex.devices.fragment

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.valvodex.devices.R
import java.io.File

class ShareLocalVideoAction(
    private val fragment: Fragment,
    private val videoPath: () -> String,
    private val titleRes: Int
) : () -> Unit {
    /**
     * Both constructors read the path from getPlaybackFilePath() at share time and differ only in
     * the chooser title.
     */
    constructor(fragment: PlaybackFragment) :
        this(fragment, { fragment.playbackViewModel.getPlaybackFilePath() }, R.string.string_share)

    internal constructor(fragment: StreamPlaybackFragment) :
        this(fragment, { fragment.playbackViewModel.getPlaybackFilePath() }, R.string.mc_share)

    override fun invoke() {
        val file = File(videoPath())
        val tempFile = File(fragment.context?.cacheDir, "share_video.mp4")
        // copyTo throws if the source file is missing, so in that case no chooser is shown.
        file.copyTo(tempFile, overwrite = true)

        val uri = FileProvider.getUriForFile(
            fragment.requireContext(),
            "${fragment.requireContext().packageName}.videoProvider",
            tempFile
        )

        val shereIntent = Intent(Intent.ACTION_SEND)
        with(shereIntent) {
            type = "video/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

        fragment.activity?.packageManager?.queryIntentActivities(
            shereIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )?.forEach { resInfo ->
            val packageName = resInfo.activityInfo.packageName
            // Only read permission is granted here, while the cached share also adds persistable
            // permission.
            fragment.activity?.grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        fragment.startActivity(Intent.createChooser(shereIntent, fragment.getString(titleRes)))
    }
}
