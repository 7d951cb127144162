package com.valvodex.modular.http.api.impl

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.AlexaBindResultBean
import com.valvodex.modular.request.FlowDataResult
import com.google.gson.Gson
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AlexaBindCallback(
  private val continuation: Continuation<FlowDataResult<AlexaBindResultBean>>
) : Callback {

  /**
   * Transport failures resume with an error result that carries no message and no code.
   */
  override fun onFailure(call: Call, e: IOException) {
    Log.i(this.logTag(), "onResponse: $e")
    RequestErrorHandler.resumeWithDataResult(
      6,
      FlowDataResult.instance,
      null,
      null,
      null,
      continuation
    )
  }

  override fun onResponse(call: Call, response: Response) {
    val responseBody = response.body ?: return
    // string() consumes the body, so it is read once and reused for both the log and the parse.
    val body = responseBody.string()
    Log.i(this.logTag(), "onResponse: $body")
    // Gson yields null for an empty body, so bean may be null.
    // A body that does not parse resumes with the transport failure's result, or the caller would wait forever.
    val bean = try {
      Gson().fromJson(body, AlexaBindResultBean::class.java)
    } catch (e: Exception) {
      onFailure(call, IOException(e))
      return
    }
    continuation.resume(
      FlowDataResult.success(
        6,
        FlowDataResult.instance,
        bean
      )
    )
  }
}
