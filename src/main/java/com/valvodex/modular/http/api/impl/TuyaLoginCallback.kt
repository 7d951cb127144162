/*
 * Bridges the Tuya SDK's UID login callback into a Flowable emitter. Each callback path emits
 * exactly one Result and then completes, so a consumer such as a zip receives one item per login
 * attempt.
 */
package com.valvodex.modular.http.api.impl

import android.util.Log
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.android.user.api.IUidLoginCallback
import com.calverex.smart.android.user.bean.User
import io.reactivex.rxjava3.core.FlowableEmitter

class TuyaLoginCallback(val account: String, val emitter: FlowableEmitter<AccountDataApiImpl.Result<User?>>) : IUidLoginCallback {

    override fun onSuccess(user: User?, homeId: Long) {
        // A user without a uid counts as a failure, and the emitted Result then carries only the
        // false flag.
        if (user != null && user.uid != null) {
            AppLog.log(
                Log.DEBUG, AccountDataApiImpl.tag,
                "Tuya Login onSuccess: uid=${user.uid} , username=${user.username}"
            )
            emitter.onNext(AccountDataApiImpl.Result(true, data = user))
        } else {
            AppLog.log(Log.ERROR, AccountDataApiImpl.tag, "Tuya Login fail: $account")
            emitter.onNext(AccountDataApiImpl.Result(false))
        }
        emitter.onComplete()
    }

    override fun onError(code: String?, error: String?) {
        AppLog.log(
            Log.ERROR, AccountDataApiImpl.tag,
            "Login error(ty): code=$code , msg=$error"
        )
        // The SDK's code and error text go into the Result, so a downstream failure handler can
        // report them.
        emitter.onNext(AccountDataApiImpl.Result(false, error, code))
        emitter.onComplete()
    }
}
