package com.valvodex.modular.http.api.impl

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe

/**
 * The device-cloud sign-in of the sign-in chain (the login body of c_2's subscribe, which cannot
 * compile in its class): registers the uid on first use, then signs in. TuyaLoginCallback reports
 * the outcome through the emitter.
 */
internal class TuyaLoginOnSubscribe(
    private val uid: String,
    private val pwd: String,
    private val countryCode: String
) : FlowableOnSubscribe<AccountDataApiImpl.Result<User?>> {
    override fun subscribe(emitter: FlowableEmitter<AccountDataApiImpl.Result<User?>>) {
        // Only the uid is logged, never the password.
        AppLog.log(Log.DEBUG, AccountDataApiImpl.logTag(), "tuya login: $uid")
        ThingHomeSdk.getUserInstance()
            .loginOrRegisterWithUid(countryCode, uid, pwd, false, TuyaLoginCallback(uid, emitter))
    }
}
