/*
 * Turns the callback-based IClient from SocialAuthManagerClient into suspend functions. Each
 * method suspends in suspendCancellableCoroutine, starts the client call and resumes from its
 * ResultCallback. onSuccess resumes with the value, possibly null, and onFailure resumes with an
 * Exception holding the error code and message. AuthManagerRepoImpl then maps a null value to an
 * error result.
 */
package com.calverex.smart.social.auth.manager.data.source

import android.content.Context

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.social.auth.manager.api.IClient
import com.calverex.smart.social.auth.manager.api.ResultCallback
import com.calverex.smart.social.auth.manager.api.SocialAuthManagerClient

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class NetworkDataSource(private val context: Context) : AuthManagerDataSource {

    /**
     * Obtained once per data source from the context; both methods share this client.
     */
    private val clientInstance: IClient = SocialAuthManagerClient.getInstance(context)

    override suspend fun getSocialPlatformAuthStatus(clientType: String): Int? =
        suspendCancellableCoroutine { coroutine ->
            clientInstance.getPlatformsAuthStatus(
                clientType,
                object : ResultCallback<Int> {
                    override fun onFailure(errCode: String?, errMsg: String?) {
                        L.e(TAG, "getSocialPlatformAuthStatus onFailure.")
                        // The suspended call then throws. For example, errCode null and errMsg
                        // "timeout" give the message "errorCode: null, errorMsg: timeout".
                        coroutine.resumeWithException(
                            Exception("errorCode: $errCode, errorMsg: $errMsg")
                        )
                    }

                    override fun onSuccess(t: Int?) {
                        L.d(TAG, "getSocialPlatformAuthStatus onSuccess.")
                        // The callback value is passed on as is, so a null result reaches the
                        // caller as null.
                        coroutine.resume(t)
                    }
                }
            )
        }

    override suspend fun deAuthorizePlatform(clientType: String): Boolean? =
        suspendCancellableCoroutine { coroutine ->
            clientInstance.deAuthorizePlatform(
                clientType,
                object : ResultCallback<Boolean> {
                    override fun onFailure(errCode: String?, errMsg: String?) {
                        L.e(TAG, "deAuthorizePlatform onFailure.")
                        coroutine.resumeWithException(
                            Exception("errorCode: $errCode, errorMsg: $errMsg")
                        )
                    }

                    override fun onSuccess(t: Boolean?) {
                        L.d(TAG, "deAuthorizePlatform onSuccess.")
                        // A continuation resumes only once, so the client must call exactly one
                        // callback once per request. A second resume throws, and a resume after
                        // the caller was cancelled is dropped.
                        coroutine.resume(t)
                    }
                }
            )
        }

    companion object {
        private const val TAG = "NetworkDataSource"
    }
}
