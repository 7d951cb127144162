package com.valvodex.home.homeui.tuya.viewmodel

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.home.datamodel.TuyaDeviceListItem
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.http.bean.UserVisitBean
import com.valvodex.modular.request.AccountRequest
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TuyaHomeViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {

    private val accountRequestLazy = lazy { AccountRequest() }

    val userVisitData: UnPeekLiveData<UserVisitBean> =
        UnPeekLiveData.Builder<UserVisitBean>().setAllowNullValue(true).create()

    /**
     * With two extra slots and DROP_OLDEST, emitting never suspends; a third pending event pushes
     * out the oldest.
     */
    val deviceEventFlow = MutableSharedFlow<String>(
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val deviceEvents: SharedFlow<String> = deviceEventFlow

    private val _devicesLiveData = MutableLiveData<List<TuyaDeviceListItem>>(emptyList())
    val devicesLiveDataView: LiveData<List<TuyaDeviceListItem>> = _devicesLiveData

    /**
     * Replaced as a whole, only under deviceListMutex, but read without the lock by the ticker,
     * refreshDeviceState and onCleared, so each reader sees one complete list.
     */
    @Volatile
    internal var devices: List<TuyaDeviceListItem> = emptyList()

    val deviceListMutex = Mutex()

    init {
        // Periodically refresh every item's signal while the scope is alive
        viewModelScope.launch(Dispatchers.Default) {
            while (isActive) {
                devices.forEach { item ->
                    item.refreshWifiSignal()
                }
                // Items are refreshed every 15 seconds.
                delay(15_000L)
            }
        }
    }

    /** Replacing the entire device list followed by updating the UI */
    @WorkerThread
    suspend fun updateDeviceList(newDevices: List<DeviceBean>) {
        deviceListMutex.withLock {
            // Record the existing signal levels and release the old item
            val oldSignalLevels = devices.associate { it.devId to it.signalLevel }
            // Every old item is released before its replacement is built, so items are recreated
            // even for unchanged devIds.
            devices.forEach { it.release() }

            // Create new entries and restore the signal levels
            val newItems = ArrayList<TuyaDeviceListItem>(newDevices.size)
            newDevices.forEach { deviceBean ->
                val tempItem = TuyaDeviceListItem(deviceBean.devId, deviceEventFlow)
                // Inherit the original signal level (do not reset to the default)
                val existedLevel = oldSignalLevels[tempItem.devId]
                // A devId absent from the previous list starts at level 2.
                tempItem.signalLevel = existedLevel ?: 2
                // Refresh the icon based on the inherited state
                tempItem.updateSignalIcon()
                // Initialize after the initial signal level is restored
                tempItem.refreshWifiSignal()
                newItems.add(tempItem)
            }

            // Replace the internal cache and publish a new list to LiveData
            devices = newItems
            // A copy is posted so observers never hold the list that later updates replace.
            _devicesLiveData.postValue(newItems.toList())
        }
    }

    /** Requests the user visit data and posts it when present */
    fun fetchUserVisitData() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = accountRequestLazy.value.getUserVisitData().data
            // Skips posting if the ViewModel was cleared during the request.
            ensureActive()
            if (data != null) userVisitData.postValue(data)
        }
    }

    /** Sends the new visit state with its handle time */
    fun updateVisitState(newState: Int, handleTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            accountRequestLazy.value.updateVisitState(newState,handleTime)

        }
    }
    @WorkerThread
    suspend fun removeDevice(devId: String): Int {

        return deviceListMutex.withLock {
            // Copied rather than edited in place so readers holding the previous list see no
            // change.
            val currentList = devices.toMutableList()
            val index = currentList.indexOfFirst { it.devId == devId }
            if (index >= 0) {
                currentList.removeAt(index).release()
                devices = currentList
                _devicesLiveData.postValue(currentList.toList())
            }
            // The removed position, or -1 when devId was not present.
            index
        }
    }

    fun refreshDeviceState(devId: String) {
        val item = devices.firstOrNull { it.devId == devId } ?: return
        val bean = item.getDeviceBean()
        item.name.set(bean?.name ?: "")
        // A missing or non-Boolean value counts as false.
        item.hasDpsFlag.set(bean?.dps?.get("105") as? Boolean ?: false)
    }

    override fun onCleared() {
        super.onCleared()
        devices.forEach { it.release() }
    }
}
