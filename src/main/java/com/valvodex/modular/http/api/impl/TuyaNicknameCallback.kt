/*
 * Adapts the Tuya rename-nickname callback to a Flowable emitter, emitting one Result and
 * completing on either outcome.
 */
package com.valvodex.modular.http.api.impl

import android.util.Log
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.android.user.api.IReNickNameCallback
import io.reactivex.rxjava3.core.FlowableEmitter

class TuyaNicknameCallback(val emitter: FlowableEmitter<AccountDataApiImpl.Result<Any?>>) : IReNickNameCallback {
    override fun onError(code: String?, msg: String?) {
        AppLog.log(Log.WARN, AccountDataApiImpl.tag, "modify ty nickname error")
        // The SDK's own code and message are dropped in favour of a generic server-error string
        // from resources. That string is null when no app context is set.
        val error = BaseApplication.appContext?.getString(R.string.app_server_error_message)
        emitter.onNext(AccountDataApiImpl.Result(false, message = error, code = ""))
        emitter.onComplete()
    }

    override fun onSuccess() {
        AppLog.log(Log.DEBUG, AccountDataApiImpl.tag, "modify ty nickname success")
        emitter.onNext(AccountDataApiImpl.Result(true))
        emitter.onComplete()
    }

}
