package com.valvodex.modular.http.api.impl

import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.api.impl.AccountDataApiImpl.Result
import com.calverex.smart.home.sdk.ThingHomeSdk
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe

/**
 * The Tuya home steps of the sign-in chain. Mode 10 creates the default home; every other mode
 * queries the home list and emits whether it is empty. The callbacks report through the emitter.
 */
@Suppress("UNCHECKED_CAST")
internal class TuyaHomeOnSubscribe(private val mode: Int) : FlowableOnSubscribe<Result<Any?>> {
    override fun subscribe(emitter: FlowableEmitter<Result<Any?>>) {
        if (mode != 10) {
            ThingHomeSdk.getHomeManagerInstance()
                .queryHomeList(TuyaHomeEmptyCallback(emitter as FlowableEmitter<Result<Boolean>>))
            return
        }
        val series = BaseApplication.appContext?.getString(R.string.s1_lite_p_series) ?: "S1 Lite/P Series"
        val home = BaseApplication.appContext?.getString(R.string.my_home) ?: "My Home"
        // The home name together with the series label may take at most 20 characters; past that
        // the series alone names the home.
        val name = if (home.length + series.length + 2 > 20) series else "$home($series)"
        // The home is created with zero coordinates, the geo name "none" and no rooms.
        ThingHomeSdk.getHomeManagerInstance().createHome(
            name, 0.0, 0.0, "none", emptyList(),
            TuyaDefaultHomeCallback(emitter as FlowableEmitter<Result<Any>>)
        )
    }
}
