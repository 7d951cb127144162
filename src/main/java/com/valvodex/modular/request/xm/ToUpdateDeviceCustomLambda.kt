/*
 * Sends a device-custom update with sn and product left null and a callback bound to no request.
 * The scene list is produced by a Gson round trip to List<SceneModeBean>.
 */
package com.valvodex.modular.request.xm

import com.google.gson.Gson
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.bean.SceneModeBean
import com.jalvivia.xmapi.entity.UpdateDeviceCustomParams
import java.lang.reflect.Type

internal class ToUpdateDeviceCustomLambda : Function0<Unit> {
    override fun invoke() {
        val gson = Gson()
        // Gson serializes null as the JSON text null, and fromJson turns that back into a null
        // list.
        val json = gson.toJson(null as Any?)
        val personListType: Type = PersonListType().type
        val personList: List<SceneModeBean>? =
            gson.fromJson(json, personListType)
        val params = UpdateDeviceCustomParams()
        params.sn = null
        params.product = null
        params.sceneMode = personList
        XMHttp.toUpdateDeviceCustom(params, ToUpdateDeviceCustomCallback(null, null))
    }
}
