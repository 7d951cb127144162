/*
 * Mirrors the shared device state held in XmDevRepository into LiveData and offers lookups and
 * actions over it. On creation, three collectors start on a background dispatcher: one re-posts
 * the full device list on each count emission, and the other two forward the current device and
 * the device-list flow. Name and online lookups check top-level devices first and then search
 * every device's children. Actions are launched in viewModelScope and handed to DevUseCase or the
 * repositories. Several getters are aliases over the same companion functions, and the JvmName
 * annotations keep each property getter from clashing on the JVM with the same-named getX()
 * function.
 */
package com.valvodex.modular.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.domain.use.DevUseCase
import com.valvodex.modular.http.api.impl.XmDevApiImpl
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.request.renovation.xm.XmDevEventRequestRenovation
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.DevCountryCodeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class XmShareViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    /**
     * Created on first use; the run blocks below use it as receiver, so calls inside them can
     * resolve against its members.
     */
    val devUseCase: DevUseCase by lazy { DevUseCase() }
    val eventRequest by lazy { XmDevEventRequestRenovation }


    val devicesLive = MutableLiveData<List<Device>>()
    val deviceLive = MutableLiveData<Device>()
    val devicesListLive = MutableLiveData<List<Device>>()

    /**
     * Starts as an empty list; nothing in this class writes to it, and getSceneModes and
     * sceneModes both expose this same instance.
     */
    private val mCurrentDeviceSecurityConfigsLiveData by lazy { createLiveData<List<SceneModeBean>>(ArrayList(), "current_device_security_config") }

    companion object {

        fun getDevices(): List<Device> = XmDevRepository.getAllDevices()

        /**
         * Falls back to a new blank Device when there is no current device, so callers never
         * receive null.
         */
        fun getCurrentDevice(): Device = XmDevRepository.copyCurDev() ?: Device()

        /** The signed-in account's id, or an empty string with no account. */
        fun getUserId(model: XmShareViewModel): String =
            UserData.getAccountBean()?.accountInfo?.accountId?.toString() ?: ""

        /**
         * Collects serials of top-level devices and their children, each checked by its own
         * filter. A station's own serial is never added, but its children still are: a station S
         * with children C1 and C2 yields [C1, C2]. A device with a null serial is skipped together
         * with all its children. Duplicates are not removed.
         */
        fun getDevSnListByFilter(
            model: XmShareViewModel,
            devFilter: (Device) -> Boolean = { true },
            childDevFilter: (Child) -> Boolean = { true },
        ): ArrayList<String> {
            return model.devUseCase.run {
                ArrayList<String>().apply {
                    XmDevRepository.getAllDevices().forEach {
                        val deviceSn = it.device_sn
                        if (deviceSn != null) {
                            if (!it.isStation() && devFilter(it)) {
                                add(deviceSn)
                            }
                            it.child_list?.forEach { child ->
                                val childSn = child.child_sn
                                if (childSn != null && childDevFilter(child)) {
                                    add(childSn)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    init {
        // Values are sent with postValue because these collectors run off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            launch {
                // Every emission refreshes the full device list
                XmDevRepository.countFlow.collect {
                    // The emitted value is ignored; the list is re-read from the repository on
                    // every emission.
                    devicesLive.postValue(XmDevRepository.getAllDevices())
                    DevCountryCodeUtil.dispatchCountryCodeOnce(WeakReference(XmDevRepository.getAllDevices()))
                }
            }

            launch {
                XmDevRepository.deviceFlow.collect {
                    deviceLive.postValue(it)
                }
            }

            launch {
                XmDevRepository.devicesListFlow.collect {
                    devicesListLive.postValue(it)
                }
            }

        }
    }

    /**
     * Observers are sent empty values before the repositories are cleared.
     */
    fun clearData() {
        viewModelScope.launch(Dispatchers.IO) {
            devicesLive.postValue(arrayListOf())
            deviceLive.postValue(Device())
            devicesListLive.postValue(arrayListOf())

            XmDevRepository.clearData()
            HomeRepository.clearData()
        }
    }

    /**
     * Returns "" for a null serial, an unknown serial or a child with no name. A top-level match
     * whose device_name is null falls through to the child search.
     */
    fun getDeviceName(deviceSn: String?): String {
        if (deviceSn != null) {
            devUseCase.run {
                XmDevRepository.findDevice(deviceSn)?.device_name?.let {
                    return it
                }
                XmDevRepository.getAllDevices().forEach {
                    val child = it.child_list?.find { ch ->
                        ch.child_sn == deviceSn
                    }
                    if (child != null) {
                        return child.child_name ?: ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * Online means a status of exactly 1. The elvis branch runs only when findDevice finds
     * nothing, because a match returns from inside let. Example: a serial that only a child has is
     * found by the scan, and child_online_status 1 gives true. Anything not found gives false.
     */
    fun isDeviceOnline(deviceSn: String?): Boolean {
        if (deviceSn != null) {
            val ucase = devUseCase
            ucase.run {
                XmDevRepository.findDevice(deviceSn)?.let {
                    return it.online_status == 1
                } ?: XmDevRepository.getAllDevices().forEach {
                    val child = it.child_list?.find { ch ->
                        ch.child_sn == deviceSn
                    }
                    if (child != null) {
                        return child.child_online_status == 1
                    }
                }
            }
        }
        return false
    }

    /**
     * Same object as devicesListLive, not a copy.
     */
    val devicesListLiveData = devicesListLive

    fun getSceneModes(): LiveDataWrap<List<SceneModeBean>> = mCurrentDeviceSecurityConfigsLiveData

    @get:JvmName("sceneModesWrap")
    val sceneModes: LiveDataWrap<List<SceneModeBean>> get() = mCurrentDeviceSecurityConfigsLiveData

    /** The current device, as the companion gives it. */
    fun getCurrentDevice(): Device = XmShareViewModel.getCurrentDevice()

    @get:JvmName("currentDeviceValue")
    val currentDevice: Device get() = getCurrentDevice()

    /** The current device as it changes. */
    val selectedDevice: MutableLiveData<Device> get() = deviceLive

    fun getDevices(): List<Device> = XmShareViewModel.getDevices()

    @get:JvmName("devicesValue")
    val devices: List<Device> get() = getDevices()

    fun getDeviceList(): List<Device> = getDevices()

    @get:JvmName("deviceListValue")
    val deviceList: List<Device> get() = getDevices()

    /**
     * Returns an empty list when no home is selected; null is passed as the second filter
     * argument.
     */
    fun getHomeDevices(): List<Device> {
        return devUseCase.run {
            HomeRepository.currentHome?.let {
                XmDevRepository.getDevsByHomeId(it.homeId, null)
            } ?: arrayListOf()
        }
    }

    /**
     * Writes the fetched version into the given Device object in place. No LiveData is posted, and
     * on failure the device is left unchanged.
     */
    fun refreshDeviceVersion(device: Device) {
        viewModelScope.launch(Dispatchers.IO) {
            XmDevApiImpl.getDeviceVersionInfoSuspend(
                device.device_sn
            ).apply {
                if (success) {
                    val version = data as DeviceVersionBean
                    device.versionBean = version
                }
            }
        }
    }

    fun wakeUpCamera(device: Device) {
        viewModelScope.launch {
            devUseCase.wakeUpCamera(device)
        }
    }

    /**
     * Runs asynchronously, so the current device may not have changed yet when this returns;
     * childIndex is passed on unchanged.
     */
    fun setXmCurrentDevice(device: Device, childIndex: Int?) {
        viewModelScope.launch {
            devUseCase.setXmCurDevice(device, childIndex)
        }
    }

    /**
     * setCurrentDevice, updateCurrentDevice and selectDevice are identical aliases of
     * setXmCurrentDevice.
     */
    fun setCurrentDevice(device: Device, childIndex: Int?) = setXmCurrentDevice(device, childIndex)

    fun updateCurrentDevice(device: Device, childIndex: Int?) = setXmCurrentDevice(device, childIndex)

    fun selectDevice(device: Device, childIndex: Int?) = setXmCurrentDevice(device, childIndex)

    /**
     * Does nothing for a null list. Otherwise the devices are stored against the current home's
     * id, which is null when no home is selected.
     */
    fun updateAllDevInfo(list: List<Device>?) {
        list?.let {
            viewModelScope.launch {
                devUseCase.run {
                    XmDevRepository.updateMultiDevsInfo(
                        HomeRepository.currentHome?.homeId,
                        list
                    )
                }
            }
        }
    }

}
