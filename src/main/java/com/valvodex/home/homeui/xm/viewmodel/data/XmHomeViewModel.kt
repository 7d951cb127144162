/*
 * Holds the home screen's device state and the calls that feed it. An init coroutine mirrors the
 * repository's device list flow into deviceItems, wrapping each device and its children as items,
 * and resetRefreshing later changes those items in place. Other methods wake a camera over MQTT,
 * find one family's users, read and update visit data, and gather the given homes' devices under a
 * timeout. Background results reach the UI through LiveData: postValue off the main thread, value
 * on it.
 */
package com.valvodex.home.homeui.xm.viewmodel.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.home.R
import com.valvodex.home.datamodel.XmChildDeviceItem
import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.Platform
import com.valvodex.modular.http.bean.UserVisitBean
import com.valvodex.modular.http.bean.homemgr.HomeUserDataBean
import com.valvodex.modular.http.bean.homemgr.xm.XmFamilyBean
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.MessageCenterRequest
import com.valvodex.modular.request.tuya.TuyaHomeRequest
import com.valvodex.modular.request.xm.XmDevShareRequest
import com.valvodex.modular.request.xm.XmFamilyMgrRequest
import com.calverex.smart.sdk.bean.DeviceBean
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmWakeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class XmHomeViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    /**
     * Looks the serial up as a bound device first, then as a child device; if neither matches, the
     * coroutine returns and no wake is sent.
     */
    fun checkCameraOnline(sn: String) {
        viewModelScope.launch {
            // The lookup and wake run 2000 ms after the call, in viewModelScope, so they are
            // dropped if the model is cleared first.
            delay(2000)
            val bindDevice = XmDevRepository.findXmDevice(sn)
            val wakeBean = XmWakeBean()
            wakeBean.mode = 4
            wakeBean.sn = sn
            var mPlatform: Platform? = null
            if (bindDevice != null) {
                wakeBean.productId = bindDevice.deviceInfo.product_id
                mPlatform = bindDevice.deviceInfo.device_extend?.platform
            } else {
                val childDevice = XmDevRepository.findChildDevice(sn) ?: return@launch
                wakeBean.productId = childDevice.deviceInfo.child_product_id
                // A child device wakes up with its parent's wake key
                val parentDevice = XmDevRepository.findXmDevice(childDevice.parentId)
                mPlatform = parentDevice?.deviceInfo?.device_extend?.platform
            }
            // With no platform found (for example a child whose parent is gone), wakeKey is null
            // and the wake is still sent.
            wakeBean.wakeKey = mPlatform?.wake_key
            XmMqttManager.get().wakeupMode(wakeBean)
        }
    }

    /**
     * Each request object is built on first use; only the message center request is tied to
     * viewModelScope.
     */
    val messageCenterRequest: MessageCenterRequest by lazy { MessageCenterRequest(viewModelScope) }
    val accountRequest: AccountRequest by lazy { AccountRequest() }
    val xmDevShareRequest: XmDevShareRequest by lazy { XmDevShareRequest() }
    val xmFamilyMgrRequest: XmFamilyMgrRequest by lazy { XmFamilyMgrRequest() }
    private val tuyaHomeRequest: TuyaHomeRequest by lazy { TuyaHomeRequest() }
    val homeUserData = UnPeekLiveData<HomeUserDataBean>()
    val errorMessage = UnPeekLiveData<String>()
    /**
     * Built to accept null values, so observers can receive a null visit bean.
     */
    val userVisitData: UnPeekLiveData<UserVisitBean?> = UnPeekLiveData.Builder<UserVisitBean?>()
        .setAllowNullValue(true)
        .create()
    val deviceItems = MutableLiveData<List<XmDeviceItem>>()
    /**
     * Holds a reference to the same LiveData object, so it sees every value set on deviceItems.
     */
    val deviceItemsCopy = deviceItems
    
    init {
        viewModelScope.launch(Dispatchers.Default) {
            // The flow replays nothing, and home's first list is sent before home makes this model: it
            // starts from the current home's devices, then takes each list sent.
            XmDevRepository.devicesListFlow.onSubscription {
                // The current home's devices are read while holding the repository mutex; if no
                // home is current, nothing is emitted before the flow's own lists arrive.
                HomeRepository.currentHome?.let { emit(XmDevRepository.mutex.withLock { XmDevRepository.getHomeDevices(it) }) }
            }.collect {
                // LiveData.value may only be set on the main thread, so each list is switched
                // there before assignment.
                withContext(Dispatchers.Main) {
                    // Each child item keeps a reference to its parent item; childList stays null
                    // when the device has no child_list.
                    deviceItems.value = it.map { device ->
                        XmDeviceItem(device).also { parent ->
                            parent.childList = device.child_list?.map { child ->
                                XmChildDeviceItem(child, parent)
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Runs on Dispatchers.Default, so results go out with postValue. On success each user is
     * stamped with its family id before posting; an unknown homeId or a failed request posts an
     * error message instead.
     */
    fun acquireXmHomeUserList(homeId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            xmFamilyMgrRequest.acquireFamilyUserList().collect {
                if (it.success) {
                    val result = (it.data as XmFamilyBean?)?.list?.find { home ->
                        home.family_id == homeId
                    }
                    if (result != null) {
                        result.user_list.forEach { user ->
                            user.family_id = result.family_id
                        }
                        homeUserData.postValue(result)
                    } else {
                        errorMessage.postValue("Home do not exist")
                    }
                } else {
                    errorMessage.postValue(it.message)
                }
            }
        }

    }


    /**
     * Keeps only the last emitted result. If the flow emits success and then failure, failure is
     * returned. Hitting 10000 ms, or the flow ending without emitting, yields the network error
     * text, or an empty string when there is no app context.
     */
    suspend fun getTuyaHomesDevList(homes: List<BsHome>) =
        withTimeoutOrNull(10000) {
            var result: FlowDataResult<List<DeviceBean>>? = null
            TuyaHomeRequest.getHomesDevs(null, homes).collect { flowData ->
                result = if (flowData.success) {
                    // A success carrying null data becomes an empty list.
                    FlowDataResult.createSuccess((flowData.data as List<DeviceBean>?) ?: mutableListOf())
                } else {
                    FlowDataResult.failureResult(flowData.getTrimmedMessage())
                }
            }
            result
        }
            ?: run {
                val networkError = BaseApplication.appContext?.getString(R.string.tips_network_error)
                    ?: ""
                FlowDataResult.failureResult(networkError)
            }

    fun getUserVisitData() {
        viewModelScope.launch(Dispatchers.IO) {
            val visitData = accountRequest.getUserVisitData().data
            // Stops here if the scope was cancelled during the request; null data posts nothing.
            ensureActive()
            visitData?.let {
                userVisitData.postValue(it)
            }
        }
    }

    fun updateVisitState(visitState: Int, visitTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Fire and forget: the request's result is not read.
            accountRequest.updateVisitState(visitState, visitTime)
        }
    }

    /**
     * A null serial clears the flag on every parent and child item. Otherwise it clears only items
     * whose device_sn or child_sn matches. Items change in place and no new list is set, so
     * observers are not notified.
     */
    suspend fun resetRefreshing(deviceSn: String?) {
        withContext(Dispatchers.Main) {
            deviceItems.value?.forEach { item ->
                if (deviceSn == null || item.deviceData.device_sn == deviceSn) {
                    item.isRefreshing = false
                }
                item.childList?.forEach { child ->
                    if (deviceSn == null || child.childData.child_sn == deviceSn) {
                        child.isRefreshing = false
                    }
                }
            }
        }
    }
}
