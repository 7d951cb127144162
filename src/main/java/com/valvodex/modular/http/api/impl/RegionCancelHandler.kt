/*
 * On coroutine cancellation, claims the shared flag if it is still free, then cancels the HTTP
 * call and the given job.
 */
package com.valvodex.modular.http.api.impl

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import okhttp3.Call

class RegionCancelHandler(
  private val done: AtomicBoolean,
  private val call: Call,
  private val job: Job
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    if (!done.compareAndSet(false, true)) return
    call.cancel()
    job.cancel(null)
  }
}
