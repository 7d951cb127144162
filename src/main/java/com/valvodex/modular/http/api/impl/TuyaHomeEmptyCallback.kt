/*
 * Turns the home SDK's home-list callback into a single Result on an RxJava emitter. The Result
 * tells whether the user has no homes, and the stream then completes.
 */
package com.valvodex.modular.http.api.impl

import android.util.Log
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import io.reactivex.rxjava3.core.FlowableEmitter

class TuyaHomeEmptyCallback(
  private val emitter: FlowableEmitter<AccountDataApiImpl.Result<Boolean>>
) : IThingGetHomeListCallback {
  override fun onSuccess(homeList: MutableList<HomeBean>?) {
    RequestErrorHandler.logWithFlag(
      "get ty home list success, is empty: ",
      homeList.isNullOrEmpty(),
      3,
      AccountDataApiImpl.tag
    )
    // The data is true for a null or empty list and false once at least one home exists.
    val result = AccountDataApiImpl.Result<Boolean>(
      success = true,
      data = homeList.isNullOrEmpty()
    )
    emitter.onNext(result)
    emitter.onComplete()
  }

  override fun onError(code: String?, msg: String?) {
    AppLog.log(Log.WARN, AccountDataApiImpl.tag, "get ty home list error")
    // Errors go out as success=false with a localized retry message and an empty code, never
    // through onError, so subscribers must check the success flag.
    emitter.onNext(
      AccountDataApiImpl.Result<Boolean>(
        success = false,
        message = BaseApplication.appContext?.getString(R.string.please_try_again),
        code = ""
      )
    )
    emitter.onComplete()
  }
}
