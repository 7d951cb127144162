/*
 * Suspends until the account service returns the user guides, then hands back the guides as a
 * list. The request Flowable is passed through RequestErrorHandler.composeFlowable and subscribed
 * with a DataResultSubscriber. That subscriber wraps a DataResult whose handler resumes the
 * continuation on success or on error.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.bean.UserGuidesBean
import com.valvodex.modular.http.subscriber.DataResultSubscriber
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException

internal object UserGuideFetcher {
    suspend fun getUserGuide(): List<UserGuidesBean> {
        return suspendCancellableCoroutine { continuation ->
            AccountDataApiImpl.getAccountService()?.getUserGuides()?.let {
                RequestErrorHandler.composeFlowable(it)
            }?.subscribe(
                DataResultSubscriber(
                    DataResult(
                        UserGuideResultHandler(
                            continuation
                        )
                    )
                )
            ) ?: continuation.resumeWithException(CancellationException("Please init AccountService first"))
        }
    }
}
