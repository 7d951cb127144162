/*
 * Suspends until the account service's app-version check reports back. A success resumes the
 * caller with a FlowDataResult carrying the upgrade data, and an error message goes to
 * RequestErrorHandler for the failure result.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.bean.AppUpgradeBean
import com.valvodex.modular.http.subscriber.DataResultSubscriber
import com.valvodex.modular.request.FlowDataResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun checkAppUpgradeRequest() =
  suspendCancellableCoroutine<FlowDataResult<AppUpgradeBean>> { continuation ->
    AccountDataApiImpl.getAccountService()
      ?.checkAppVersion()
      ?.let { RequestErrorHandler.applyTransformer(it) }
      ?.subscribe(DataResultSubscriber(DataResult { result ->
        result?.onSuccess { data, _ ->
          continuation.resume(
            FlowDataResult.success(
              6,
              FlowDataResult.instance,
              data
            )
          )
        }
        // Only the message, which may be null, is passed on for errors, and the other result slots
        // stay null.
        result?.onError { msg ->
          RequestErrorHandler.resumeCancellableWithDataResult(
            6,
            FlowDataResult.instance,
            null,
            msg,
            null,
            continuation
          )
        }
      }))
  }
