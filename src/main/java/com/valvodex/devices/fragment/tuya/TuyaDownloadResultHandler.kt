/*
 * Finishes a download: it dismisses the dialog and toasts success or failure. On success, action
 * type 1 shares the video Uri through a system chooser, and action type 2 opens the feedback page
 * with the file path, device id and model. Any other type stops after the toast.
 */
package com.valvodex.devices.fragment.tuya

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.valvodex.devices.R
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog

internal class TuyaDownloadResultHandler(
    private val dialog: CommonDialog,
    private val result: FlowDataResult<Pair<String, Uri>>,
    private val fragment: TuyaPlaybackFragment,
    private val actionType: Int,
) {
    fun handle() {
        // This runs before any branch, so the dialog closes on failure and on every early return
        // alike.
        dialog.dismiss()
        if (result.success) {
            fragment.showToastMessage(fragment.getString(R.string.tips_operation_success))
            if (actionType == 1) {
                // A null result or Uri ends sharing silently after the success toast.
                val second = result.data?.second ?: return
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "video/*"
                intent.putExtra(Intent.EXTRA_STREAM, second)
                // Lists every activity that can take this send intent so that each one can be
                // granted access to the Uri before the chooser opens; a null activity or package
                // manager skips the grants.
                val queryIntentActivities =
                    fragment.activity?.packageManager?.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                queryIntentActivities?.let {
                    it.forEach { resolveInfo ->
                        val packageName = resolveInfo.activityInfo.packageName
                        // Grants read, write and persistable access to the Uri for each resolved
                        // package.
                        fragment.activity?.grantUriPermission(
                            packageName,
                            second,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        )
                    }
                }
                // The intent also carries read and write grant flags, so whichever app the user
                // picks receives access through the intent itself.
                intent.addFlags(
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                fragment.startActivity(
                    Intent.createChooser(
                        intent,
                        fragment.getString(R.string.transfer)
                    )
                )
            } else if (actionType == 2) {
                // A missing file path or a missing deviceBean ends this branch after the success
                // toast, and no navigation happens.
                val first = result.data?.first ?: return
                val device = fragment.liveViewModel.deviceBean ?: return

                val bundle = Bundle()
                bundle.putInt("feedback_type", 1)
                val find = SharedViewModel.findCategoryProduct(
                    fragment.sharedViewModel,
                    device.getProductId()
                )
                // find may be null, and in that case the model is stored as null.
                bundle.putString("dinate_video_model", find?.model)
                bundle.putString("donate_video_sn", device.devId)
                bundle.putString("donate_video_path", first)
                // In nested mode the jump starts from the grandparent fragment;
                // requireParentFragment throws if either parent is missing.
                if (fragment.nestedNavigationMode) {
                    fragment.requireParentFragment().requireParentFragment().jumpWithBundle("fragment_feedback",
                        bundle,
                        false
                    )
                } else {
                    fragment.jumpWithBundle("fragment_feedback", bundle, false)
                }
            }
        } else {
            fragment.showToastMessage(fragment.getString(R.string.tips_operation_failed))
        }
    }
}
