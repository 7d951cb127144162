/*
 * Waits 15 seconds, then claims the shared flag only if no response or cancellation has taken it.
 * It then cancels the HTTP call and resumes with a failure result.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.AreasModel
import com.valvodex.modular.request.FlowDataResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import okhttp3.Call

suspend fun AccountDataApiImpl.regionRequestTimeout(
  done: AtomicBoolean,
  call: Call,
  continuation: CancellableContinuation<FlowDataResult<AreasModel>>
) {
  delay(15_000)
  if (!done.compareAndSet(false, true)) return
  call.cancel()
  RequestErrorHandler.resumeCancellableWithDataResult(
    6,
    FlowDataResult.instance,
    null,
    null,
    null,
    continuation
  )
}
