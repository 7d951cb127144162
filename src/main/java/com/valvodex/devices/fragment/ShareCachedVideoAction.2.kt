package com.valvodex.devices.fragment

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import com.valvodex.devices.R
import com.xm.sdk.playback_cache.PlaybackCacheManager
import java.io.File

/**
 * Shares the main attachment file of the playback cache the same way as a local video.
 */
internal class ShareCachedVideoAction(
    private val fragment: StreamPlaybackFragment
) : () -> Unit {

    override fun invoke() {
        val xmPlaybackCache = PlaybackCacheManager.getInstance()?.mainAttachBean
        // Returns without sharing when the manager, the attachment or its file path is null.
        val sourceFile =
            xmPlaybackCache?.file?.let {
                File(it)
            } ?: return
        val shareFile = File(fragment.context?.cacheDir, "share_video.mp4")
        // Uses the same cache file name as the local share, and copyTo throws if that file already
        // exists.
        sourceFile.copyTo(shareFile)

        val authority = "${fragment.requireContext().packageName}.videoProvider"
        val contentUri =
            FileProvider.getUriForFile(fragment.requireContext(), authority, shareFile)

        val shareIntent = Intent(Intent.ACTION_SEND)

        val packageManager: PackageManager? = fragment.activity?.packageManager
        val resolvedActivities = packageManager?.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // Grants only to activities that match the intent, and grants nothing once the fragment
        // has no activity.
        resolvedActivities?.forEach { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            fragment.activity?.grantUriPermission(
                packageName,
                contentUri,
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            )
        }

        shareIntent.type = "video/*" // 根据视频类型设置
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) // 授予临时读写权限
        fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.mc_share)))
    }
}
