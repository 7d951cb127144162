/*
 * Runs the home screen's startup prompts strictly in turn: notification permission, upgrade
 * result, login guide, share-device invitations, then the comment dialog. Callback-based steps are
 * wrapped in suspendCancellableCoroutine so each one waits for the previous to finish.
 */
package com.valvodex.home

import android.util.Log
import com.valvodex.baseuslibrary.extension.classTag
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.initPopDialog() {
    try {
        AppLog.log(Log.DEBUG, logTag(), "权限申请")
        // The granted and denied callbacks both resume, so the chain goes on whatever the user
        // chooses; the isActive check skips resuming once the coroutine is cancelled.
        suspendCancellableCoroutine<Unit> { cont ->
            checkAndRequestPermissions(
                { if (cont.isActive) cont.resume(Unit) },
                { if (cont.isActive) cont.resume(Unit) },
                arrayOf("android.permission.POST_NOTIFICATIONS"), getString(R.string.request_notification_permission_prompt), getString(R.string.notification_permission_denied_prompt)
            )
        }
        AppLog.log(Log.DEBUG, logTag(), "FBI 升级检查，OPEN THE DOOR")
        // The upgrade check runs on the IO dispatcher, and the dialog is then shown back in the
        // caller's context.
        val upgrade = withContext(Dispatchers.IO) {
            sharedViewModel.accountRequest.checkAppUpgrade()
        }
        AppLog.log(Log.DEBUG, logTag(), "升级弹框")
        suspendCancellableCoroutine<Unit> { cont ->
            showAppUpgradeResult(upgrade.data, upgrade.message ?: "") {
                if (cont.isActive) cont.resume(Unit)
            }
        }
        AppLog.log(Log.DEBUG, logTag(), "登录引导")
        // The guide request is launched in lifecycleScope, and this suspension ends only when its
        // completion callback fires.
        suspendCancellableCoroutine<Unit> { cont ->
            lifecycleScope.launch {
                requestDataAndShowGuide(1) {
                    if (cont.isActive) cont.resume(Unit)
                }
            }
        }
        AppLog.log(Log.DEBUG, logTag(), "分享设备邀请")
        homeViewModel.xmDevShareRequest.checkShareDeviceEvent()
            .takeIf { it.success }?.let { response ->
                shareInviteHelper.queueInviteMsgSuspend(response.data)
            }
        AppLog.log(Log.DEBUG, classTag(), "拉好评弹窗")
        suspendCancellableCoroutine<Boolean> { cont ->
            lifecycleScope.launch {
                requestCommentAndShowDialog {
                    cont.resume(it)
                }
            }
        }
    } finally {
        // This runs on normal completion, on an exception or on cancellation, so guideEnabled is
        // set even when a step fails.
        guideEnabled=true
    }
}
