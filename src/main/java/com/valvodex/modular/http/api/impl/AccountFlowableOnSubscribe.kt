/*
 * Starts one of two remote account calls when the Flowable is subscribed, and the callback that is
 * handed the emitter emits the outcome. Mode 0 sets up XMHttp with the token, then runs user init
 * with a default home name and the saved region's short name. Any other mode renames the user
 * through ThingHomeSdk.
 */
package com.valvodex.modular.http.api.impl

import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.utils.RegionUtils
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalvivia.xmapi.XMHttp
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe

class AccountFlowableOnSubscribe(private val credential: String, private val mode: Int) :
    FlowableOnSubscribe<AccountDataApiImpl.Result<Any?>> {

    // mode 0: credential is the XM token; otherwise it is the new Tuya nickname
    override fun subscribe(emitter: FlowableEmitter<AccountDataApiImpl.Result<Any?>>) {
        when (mode) {
            0 -> {
                // The localized home name is cut to 20 characters, so a 25-character name keeps
                // its first 20. A missing context or string gives "My Home".
                val nick = BaseApplication.appContext?.getString(R.string.default_familly_name)?.let{
                    if (it.length > 20) it.substring(0, 20)
                    else it
                } ?: "My Home"
                XMHttp.setHost("")
                XMHttp.setToken(credential)
                val region = RegionUtils.getSavedRegion()
                // With no saved region, a null short name is passed to both user init and the
                // callback.
                val shortName = region?.shortName
                XMHttp.toUserInit(nick, shortName, XmInitCallback(shortName, emitter))
            }
            else -> {
                ThingHomeSdk.getUserInstance()
                    .updateNickName(credential,
                        TuyaNicknameCallback(emitter)
                    )
            }
        }
    }
}
