package com.valvodex.devices.fragment

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import com.valvodex.devices.R
import java.io.File

/**
 * Shares the view model's current video through a chooser, via a copy in cacheDir served by
 * FileProvider.
 */
internal class ShareLocalVideoAction(
    private val fragment: StreamPlaybackFragment
) : () -> Unit {

    override fun invoke() {
        val currentExecuteVideoPath = fragment.playbackViewModel
            .currentExecuteVideoPath()

        val originalFile =
            File(currentExecuteVideoPath)
        val shareFile = File(fragment.context?.cacheDir, "share_video.mp4")
        // copyTo does not overwrite, so it throws if share_video.mp4 already exists.
        originalFile.copyTo(shareFile)

        // Must match the authority of the FileProvider declared for this package.
        val authority = "${fragment.requireContext().packageName}.videoProvider"
        val contentUri =
            FileProvider.getUriForFile(fragment.requireContext(), authority, shareFile)

        val shareIntent = Intent(Intent.ACTION_SEND)

        val packageManager: PackageManager? = fragment.activity?.packageManager
        val resolvedActivities = packageManager?.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        resolvedActivities?.forEach { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            fragment.activity?.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        }

        shareIntent.type = "video/*" // 根据视频类型设置
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        // Chooser targets get read and write access to contentUri through these flags.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) // 授予临时读写权限
        fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.mc_share)))
    }
}
