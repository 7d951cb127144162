/*
 * Gets a push token from Firebase Cloud Messaging when Google Play services is available, or
 * otherwise from Huawei HMS when the Huawei ID package is installed. It then registers the token
 * with two backends, XmRequest and TuyaPushRequest, retrying each until it succeeds. Two shared
 * job fields coordinate the work: starting a registration cancels any pending deletion, and
 * deleting cancels any running registration. refreshToken takes a token handed in from outside,
 * while registerPushToken polls the push SDK for one itself. Both end in registerTokenToServer,
 * which starts one retrying child coroutine per backend and waits for both.
 */
package com.valvodex.modular.utils

import android.content.Context
import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.tryRun
import com.valvodex.modular.R
import com.valvodex.modular.http.bean.XMPushPlatformType
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.tuya.TuyaPushRequest
import com.valvodex.modular.request.xm.XmRequest
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.app.ScreenLayoutUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

object PushHelper {

    /**
     * The key appears in log messages; the Tuya platform strings are mapped separately in
     * registerTokenToServer, though they currently match these keys.
     */
    enum class PushPlatform(val key: String) {
        FCM("fcm"), HUAWEI("huawei")
    }

    /**
     * Checked with isActive so repeated deleteToken calls are skipped, and cancelled whenever a
     * registration starts.
     */
    private var deleteTokenJob: Job? = null
    /**
     * Unlike deletion, this job is replaced by refreshToken but left running by registerPushToken.
     */
    private var registerTokenJob: Job? = null

    /**
     * Registers a token delivered from outside, cancelling any pending deletion and any earlier
     * registration so only the newest token keeps retrying.
     */
    fun refreshToken(context: Context, token: String, platform: PushPlatform) {
        if (!UserData.isLoggedIn()) {
            AppLog.log(Log.WARN, logTag(), "refreshToken: platform=${platform.key}, user is not logged in")
            return
        }
        // On devices that have both services, Huawei tokens are dropped, so only the FCM token
        // gets registered.
        if (isGooglePlayServicesAvailable(context) && platform == PushPlatform.HUAWEI) {
            AppLog.log(Log.WARN, logTag(), "refreshToken: platform=huawei, gms available")
            return
        }
        deleteTokenJob?.cancel()
        registerTokenJob?.cancel()
        // GlobalScope lets the work outlive the caller, and the catch keeps registration
        // exceptions from reaching the global handler.
        registerTokenJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                registerTokenToServer(context, token, platform)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Polls the push SDK for a token and registers it; a running registration job makes this call
     * a no-op instead of restarting it.
     */
    fun registerPushToken(context: Context) {
        if (registerTokenJob?.isActive == true) {
            AppLog.log(Log.WARN, logTag(), "registerPushToken: register token job is active")
            return
        }
        if (!UserData.isLoggedIn()) {
            AppLog.log(Log.WARN, logTag(), "registerPushToken: user is not logged in")
            return
        }
        deleteTokenJob?.cancel()
        registerTokenJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                var tokenPair: Pair<PushPlatform, String>? = null
                // Keeps polling until a push token is obtained or the job is cancelled
                while (isActive) {
                    // Availability is re-checked on every pass, so each retry picks FCM or HMS
                    // afresh.
                    tokenPair = if (isGooglePlayServicesAvailable(context)) {
                        try {
                            val token = FirebaseMessaging.getInstance().token.await()
                            AppLog.log(Log.DEBUG, PushHelper.logTag(), "get fcm token success: $token")
                            Pair(PushPlatform.FCM, token)
                        } catch (e: Exception) {
                            AppLog.log(Log.ERROR, PushHelper.logTag(), "get fcm token error: ${e.stackTraceToString()}")
                            null
                        }
                    } else {
                        // getPackageInfo throws when the package is absent, so the catch maps that
                        // to false.
                        val hasHwid: Boolean = try {
                            context.packageManager.getPackageInfo("com.huawei.hwid", 0) != null
                        } catch (ignored: Exception) {
                            false
                        }
                        if (hasHwid) {
                            val appId: String = context.getString(R.string.huawei_app_id)
                            try {
                                // The HMS getToken call is made directly, relying on the
                                // surrounding IO dispatcher to keep it off the main thread.
                                val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                                AppLog.log(Log.DEBUG, PushHelper.logTag(), "get huawei token success: $token")
                                Pair(PushPlatform.HUAWEI, token)
                            } catch (e: Exception) {
                                AppLog.log(Log.ERROR, PushHelper.logTag(), "get huawei token error: ${e.stackTraceToString()}")
                                null
                            }
                        } else {
                            AppLog.log(Log.WARN, PushHelper.logTag(), "no push service available")
                            null
                        }
                    }
                    // With no push service, this waits 60 s and tries again, indefinitely, until
                    // deleteToken or refreshToken cancels the job and delay throws.
                    if (tokenPair == null) {
                        AppLog.log(Log.WARN, PushHelper.logTag(), "try again in 60s")
                        delay(60_000)
                    } else {
                        AppLog.log(Log.WARN, PushHelper.logTag(), "get token success")
                        break
                    }
                }
                // Catches a cancellation that arrives after the token was obtained but before
                // registration, so a cancelled job never registers.
                ensureActive()
                tokenPair?.let {
                    registerTokenToServer(context, token = it.second, platform = it.first)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Not gated on login. It cancels registration first so a retry loop still running cannot
     * register the token again afterwards.
     */
    fun deleteToken(context: Context) {
        if (deleteTokenJob?.isActive == true) return
        registerTokenJob?.cancel()
        deleteTokenJob = GlobalScope.launch(Dispatchers.IO) {
            if (isGooglePlayServicesAvailable(context)) {
                tryRun {
                    FirebaseMessaging.getInstance().deleteToken()
                }
                AppLog.log(Log.WARN, PushHelper.logTag(), "delete fcm token")
            } else {
                val hasHwid: Boolean = try {
                    context.packageManager.getPackageInfo("com.huawei.hwid", 0) != null
                } catch (ignored: java.lang.Exception) {
                    false
                }
                if (hasHwid) {
                    val appId: String = context.getString(R.string.huawei_app_id)
                    tryRun {
                        HmsInstanceId.getInstance(context).deleteToken(appId, "HCM")
                    }
                    AppLog.log(Log.WARN, PushHelper.logTag(), "delete huawei token")
                }
            }
        }
    }

    /**
     * Called on every polling pass and every entry point, so the result code is logged each time.
     */
    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        AppLog.log(Log.WARN, logTag(), "GooglePlayServicesAvailable code: $code")
        return code == ConnectionResult.SUCCESS
    }

    /**
     * An empty token is skipped entirely. withContext opens a scope whose children are the two
     * backend jobs, so this suspends until both finish or the caller is cancelled.
     */
    private suspend fun registerTokenToServer(
        context: Context,
        token: String,
        platform: PushPlatform
    ) {
        if (token.isNotEmpty()) {
            AppLog.log(Log.DEBUG, logTag(), "register push token(${platform.key}): $token")
            val isTablet: Boolean = ScreenLayoutUtil.isTablet(context)
            withContext(Dispatchers.IO) {
                // The tablet flag selects the pad variant. For example, an FCM token on a tablet
                // is sent with XMPushPlatformType.FCM_PAD.value.
                val xmJob: Job? = when (platform) {
                    PushPlatform.FCM -> {
                        if (isTablet) {
                            registerXmToken(token, XMPushPlatformType.FCM_PAD.value)
                        } else {
                            registerXmToken(token, XMPushPlatformType.FCM.value)
                        }
                    }

                    PushPlatform.HUAWEI -> {
                        if (isTablet) {
                            registerXmToken(token, XMPushPlatformType.HUAWEI_PAD.value)
                        } else {
                            registerXmToken(token, XMPushPlatformType.HUAWEI.value)
                        }
                    }
                }

                // Tuya gets only the platform string, with no phone or tablet distinction.
                val tuyaPlatform: String? = when (platform) {
                    PushPlatform.FCM -> "fcm"
                    PushPlatform.HUAWEI -> "huawei"
                    else -> null
                }
                val tuyaJob: Job? = tuyaPlatform?.let {
                    // Runs as a sibling of the XmRequest job, so the two backends retry
                    // independently and one's failures never delay the other.
                    launch {
                        val tuyaPushRequest = TuyaPushRequest
                        // Leaves the loop only on success. A false result or a null result, which
                        // is logged as a timeout, waits 30 s and tries again, until the parent job
                        // is cancelled.
                        while (isActive) {
                            coroutineContext.ensureActive()
                            val result: FlowDataResult<Any>? = tuyaPushRequest.registerPushTokenSuspend(token, tuyaPlatform)
                            when (result?.success) {
                                true -> {
                                    AppLog.log(Log.WARN, PushHelper.logTag(), "tuya registerPushToken success")
                                    break
                                }

                                false -> {
                                    AppLog.log(Log.WARN, PushHelper.logTag(), "tuya registerPushToken error: ${result.code} - ${result.message}")
                                }

                                null -> {
                                    AppLog.log(Log.WARN, PushHelper.logTag(), "tuya registerPushToken timeout")
                                }
                            }
                            AppLog.log(Log.WARN, PushHelper.logTag(), "register token failed(tuya), try again in 30s")
                            delay(30_000)
                        }
                    }
                }

                // Both joins complete only after each backend has succeeded, so the completion log
                // means every registration went through.
                xmJob?.join()
                tuyaJob?.join()
                AppLog.log(Log.WARN, PushHelper.logTag(), "registerTokenToServer complete")
            }
        }
    }

    /**
     * Declared as a CoroutineScope extension so the launched job is a child of the caller's scope;
     * cancelling registerTokenJob therefore stops this retry loop too.
     */
    private fun CoroutineScope.registerXmToken(token: String, platformType: String): Job {
        return launch {
            val xmRequest = XmRequest
            while (isActive) {
                coroutineContext.ensureActive()
                val result: FlowDataResult<Any?>? = xmRequest.registerPushTokenSuspend(token, platformType)
                // A null result is treated as a timeout and retried, the same as an explicit
                // failure.
                when (result?.success) {
                    true -> {
                        AppLog.log(Log.WARN, PushHelper.logTag(), "xm registerPushToken success")
                        break
                    }

                    false -> {
                        AppLog.log(Log.WARN, PushHelper.logTag(), "xm registerPushToken error: ${result.code} - ${result.message}")
                    }

                    null -> {
                        AppLog.log(Log.WARN, PushHelper.logTag(), "xm registerPushToken timeout")
                    }
                }
                AppLog.log(Log.WARN, PushHelper.logTag(), "register token failed(xm), try again in 30s")
                delay(30_000)
            }
        }
    }
}
