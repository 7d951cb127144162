/*
 * Parses the region-list HTTP response into AreasModel through Gson. It races a timeout and a
 * cancel handler on one shared AtomicBoolean, and whichever claims the flag first settles the
 * request while the others do nothing.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.AreasModel
import com.valvodex.modular.request.FlowDataResult
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class RegionCallback(
  private val done: AtomicBoolean,
  private val continuation: CancellableContinuation<FlowDataResult<AreasModel>>
) : Callback {
  override fun onFailure(call: Call, e: IOException) {
    if (!done.compareAndSet(false, true)) return
    resumeWithError()
  }

  override fun onResponse(call: Call, response: Response) {
    // Losing the race means the continuation is already settled, but the response is still closed
    // to release its connection.
    if (!done.compareAndSet(false, true)) {
      response.close()
      return
    }
    val body = response.body
    // A non-2xx status or a missing body gives the same failure result as a transport error.
    if (!response.isSuccessful || body == null) {
      response.close()
      resumeWithError()
      return
    }
    // A body that does not parse resumes with the same error result, or the caller would wait forever.
    val result = try {
      // string() reads and closes the body, and an empty body can give a null model that still
      // resumes as success.
      Gson().fromJson(body.string(), AreasModel::class.java)
    } catch (e: Exception) {
      resumeWithError()
      return
    }
    continuation.resume(FlowDataResult.success(6, FlowDataResult.instance, result))
  }

  private fun resumeWithError() = RequestErrorHandler.resumeCancellableWithDataResult(
    6,
    FlowDataResult.instance,
    null,
    null,
    null,
    continuation
  )
}
