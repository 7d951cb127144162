/*
 * Works as an RxJava mapping step on a DataResponse: when the code is 0, it also cancels the
 * account in the home SDK, and it passes the response on unchanged either way.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import io.reactivex.rxjava3.functions.Function

object CancelAccountMapper : Function<DataResponse<*>, DataResponse<*>> {

  override fun apply(response: DataResponse<*>): DataResponse<*> {
    // 账号注销
    if (response.code != 0) return response
    // The SDK outcome is only logged, so it never changes the returned response.
    ThingHomeSdk.getUserInstance().cancelAccount(object : IResultCallback {
      override fun onError(code: String?, error: String?) {
        AppLog.error("tuya cancelAccount onError: code=$code , msg=$error")
      }

      override fun onSuccess() {
        AppLog.warn("tuya cancelAccount onSuccess")
      }

    })
    return response
  }
}
