/*
 * Holds settings-screen state: the current step, the devices of the user's homes and error text
 * for observers. getHomesDevList collects device results on the IO dispatcher and posts each one
 * as a device list or an error message. getOauth2CodeFormAlexaUrl schedules an OAuth code request
 * and lets a shared handler report it into the caller's DataResult.
 */
package com.valvodex.setting.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.component.net.utils.JsonParamUtils
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.Oauth2CodeBean
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.tuya.TuyaHomeRequest
import com.valvodex.modular.request.xm.XmRequest
import com.calverex.smart.sdk.bean.DeviceBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SettingViewModel(stateHandle: SavedStateHandle) :BaseViewModel(stateHandle) {
    val tuyaHomeRequest by lazy { TuyaHomeRequest() }
    /**
     * Built by the base class from the initial step and the key "step"; setStep overwrites it.
     */
    val stepLiveData by lazy { createLiveData(STEP_QUERY_HOME_LIST,"step") }
    /**
     * Receives every success result of getHomesDevList, never null: an empty list when the result
     * had no data.
     */
    val homeDevices=UnPeekLiveData<List<DeviceBean>>()

    val errorMessage = UnPeekLiveData<String>()

    //对应的步骤
    companion object{
        const val STEP_QUERY_HOME_LIST=0//初始步骤

    }
    val accountRequest by lazy { AccountRequest() }
    val xmRequest by lazy { XmRequest() }

    fun getHomesDevList(homeId: Long?, homes: List<BsHome>) {
        // Runs on the IO dispatcher, so both outputs use postValue, which may be called off the
        // main thread; the job ends with the view model's scope.
        viewModelScope.launch(Dispatchers.IO){
        tuyaHomeRequest.also {
           // Each emission is handled on its own, so a flow that emits several times updates
           // homeDevices or errorMessage once per emission.
           TuyaHomeRequest.getHomesDevs(homeId, homes).collect(object : FlowCollector<FlowDataResult<MutableList<DeviceBean>>>{
               override suspend fun emit(value: FlowDataResult<MutableList<DeviceBean>>) {
                   if (value.success){
                       val devs=value.data?: mutableListOf()
                       homeDevices.postValue(devs)
                   }else{
                       errorMessage.postValue(value.getTrimmedMessage())
                   }
               }

           })
        }

        }
    }
    fun setStep(step: Int){
        stepLiveData.value=
        step
    }

    /**
     * Asks the server of the saved region for an OAuth2 code for the Alexa app link; the code or
     * the error goes to dataResult. A null server is sent as an empty string.
     */
    fun getOauth2CodeFormAlexaUrl(server: String?, redirectUri: String, dataResult: DataResult<Oauth2CodeBean>) {
        // If getApi() or applySchedulers yields null, nothing is sent and dataResult gets no
        // callback; appid is always sent empty.
        AccountDataApiImpl.getApi()?.generateOauthCode(JsonParamUtils.buildJsonBody(
            Pair("appid", ""),
            Pair("server", server ?: ""),
            Pair("redirectUri", redirectUri)
        ))?.let { flowable ->
            RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                RequestErrorHandler.subscribe(dataResult, scheduled)
            }
        }
    }
}
