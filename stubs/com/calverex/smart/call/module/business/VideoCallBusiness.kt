// Stand-in for the device-cloud SDK's video call business (its core is not part of this app): asks
// the cloud whether a device takes two-way calls; the cloud client answers through its listener.
package com.calverex.smart.call.module.business

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.home.sdk.callback.IThingResultCallback

class VideoCallBusiness : Business() {

    fun getTwoWayCallAbility(devId: String, callback: IThingResultCallback<Boolean>?) {
        val params = ThingApiParams(TWO_WAY_CALL_ABILITY_API, "1.0")
        params.setSessionRequire(true)
        params.putPostData("devId", devId)
        asyncRequest(params, JSONObject::class.java, TwoWayCallAbilityResultListener(callback))
    }

    companion object {
        const val TWO_WAY_CALL_ABILITY_API = "m.screen.rtc.ability"
    }
}
