/*
 * Fetches region data with a GET request to the given URL, suspending until it finishes. The
 * continuation is handed to RegionCallback and to AccountDataApiImpl.regionRequestTimeout, which
 * runs in a separate GlobalScope job. One AtomicBoolean is shared by all three parties.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.http.bean.AreasModel
import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.atomic.AtomicBoolean

internal class RegionJsonRequest(
    private val url: String
) {
    suspend fun run(): FlowDataResult<AreasModel> {
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder()
                .url(url)
                .method("GET", null)
                .build()
            // A fresh OkHttpClient is built for every run, so no connection pool or settings are
            // shared between requests.
            val call = OkHttpClient.Builder().build().newCall(request)
            // Shared by the response callback, the launched job and the cancellation handler
            val callback = AtomicBoolean(false)
            call.enqueue(RegionCallback(callback, continuation))
            val job = GlobalScope.launch { AccountDataApiImpl.regionRequestTimeout(callback, call, continuation) }
            continuation.invokeOnCancellation {
                // The call is cancelled only if this handler flips the flag from false; if another
                // party already set it, the call is left alone, but the timeout job is cancelled
                // either way.
                if (callback.compareAndSet(false, true)) call.cancel()
                job.cancel()
            }
        }
    }
}
