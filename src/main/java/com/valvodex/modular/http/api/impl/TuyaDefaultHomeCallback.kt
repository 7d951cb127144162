/*
 * Turns the home SDK's create-home callback into RxJava emissions. Each outcome emits one Result
 * and then completes, so a subscriber sees a single item per attempt.
 */
package com.valvodex.modular.http.api.impl

import android.util.Log
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import io.reactivex.rxjava3.core.FlowableEmitter

class TuyaDefaultHomeCallback(
  private val emitter: FlowableEmitter<AccountDataApiImpl.Result<Any>>
) : IThingHomeResultCallback {

  override fun onSuccess(bean: HomeBean?) {
    AppLog.log(Log.DEBUG, AccountDataApiImpl.tag, "create ty default home success")
    emitter.onNext(
      AccountDataApiImpl.Result<Any>(
        success = true
      )
    )
    emitter.onComplete()
  }

  override fun onError(code: String?, error: String?) {
    AppLog.log(Log.WARN, AccountDataApiImpl.tag, "create ty default home error")
    // A failure is still emitted through onNext, not onError, so the stream completes normally. It
    // carries a localized retry message, which is null without an app context, and an empty code.
    emitter.onNext(
      AccountDataApiImpl.Result<Any>(
        success = false,
        message = BaseApplication.appContext?.getString(R.string.please_try_again),
        code = ""
      )
    )
    emitter.onComplete()
  }
}
