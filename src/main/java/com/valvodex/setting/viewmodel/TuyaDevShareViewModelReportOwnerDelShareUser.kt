/*
 * Builds a share-state-change report that lists each device's name, model and id, with nulls
 * turned into empty strings, and sends it through accountRequest for the receiving account.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.http.bean.devshare.TuyaShareDev

suspend fun TuyaDevShareViewModel.reportOwnerDelShareUser(devs:List<TuyaShareDev>,receiveAccount:String){
    val contents= mutableListOf<DevShareStateChangeParams.Device>()
    devs.forEach {
        contents.add(DevShareStateChangeParams.Device(it.name?:"",it.model?:"",it.devId?:""))
    }
    val params=DevShareStateChangeParams(3,contents,receiveAccount,3)
    accountRequest.reportDevShareStateChange(params)
}
