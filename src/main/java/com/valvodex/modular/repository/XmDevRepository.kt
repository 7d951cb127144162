/*
 * Keeps an in-memory cache of bound devices built from a bind-device-list response. The cache is
 * indexed by device serial, by family id, and as XmDevice/XmChildDevice wrappers by serial.
 * refreshAllDevs clears every map and refills it, applying layout order and keeping the child
 * selection. updateDev and updateMultiDevsInfo patch single devices afterwards. Writers lock the
 * inherited mutex for each call, but the find and get helpers read without locking.
 */
package com.valvodex.modular.repository

import android.util.Log
import android.os.SystemClock
import com.valvodex.baseuslibrary.extension.className
import com.valvodex.modular.datamodel.BaseDevice
import com.valvodex.modular.datamodel.XmChildDevice
import com.valvodex.modular.datamodel.XmDevice
import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.renovation.xm.XmDevRequestRenovation
import com.valvodex.modular.utils.AppLog
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object XmDevRepository : BaseDevRepository<Device>() {

    val instance: XmDevRepository get() = this
    val requestRenovation = XmDevRequestRenovation()
    private val devsByHomeId = hashMapOf<String, MutableList<Device>>()
    var currentDevice: Device? = null
    /**
     * Serial of the selected child, or of the current device when no child is selected. Written by
     * setCurDev and read by refreshAllDevs.
     */
    private var selectedSn: String = ""
    val devsByDevId = hashMapOf<String, Device>()
    val xmDevsByHomeId = hashMapOf<String, MutableList<XmDevice>>()
    val devsById = hashMapOf<String, BaseDevice>()
    // 只给 refreshAllDevs 用，与 mutex 分开，因为其中调用的 clearMap 等会持有 mutex
    private val mutex2 = Mutex()

    /**
     * Returns a snapshot list, so later changes to the map do not show up in it.
     */
    fun getAllDevices(): List<Device> = devsByDevId.values.toMutableList()

    fun findDevice(devId: String) = devsByDevId[devId]

    fun findXmDevice(devId: String): XmDevice? {
        return devsById[devId] as? XmDevice
    }

    /**
     * Scans all entries instead of looking up by key. Only the first entry whose deviceId equals
     * sn counts, and if that entry is not an XmChildDevice the result is null.
     */
    fun findChild(sn: String): Child? {
        return (
            devsById.values.firstOrNull { it.deviceId == sn } as?
                XmChildDevice
            )?.deviceInfo
    }

    /**
     * The child list is copied into a new list, so adding or removing children on the copy leaves
     * currentDevice's list unchanged. The Child objects inside are shared.
     */
    fun copyCurDev(): Device? {
        return currentDevice?.copy(
            child_list = currentDevice?.child_list?.toMutableList()
        )
    }

    fun findChildDevice(devId: String): XmChildDevice? {
        return devsById[devId] as? XmChildDevice
    }


    suspend fun addDevByHomeId(dev: Device, homeId: String) {
        mutex.withLock {
            devsByHomeId.getOrPut(homeId) { mutableListOf() }.add(dev)
        }
    }

    suspend fun clearData() {
        mutex.withLock {
            currentDevice = null
            devsByHomeId.clear()
            devsByDevId.clear()
            xmDevsByHomeId.clear()
            devsById.clear()
        }
    }

    suspend fun clearMap() {
        mutex.withLock {
            devsByHomeId.clear()
            devsByDevId.clear()
            xmDevsByHomeId.clear()
            devsById.clear()
        }
    }

    fun getDevsByHomeId(homeId: String, any: String? = null): MutableList<Device> {
        return devsByHomeId[homeId]?.toMutableList() ?: arrayListOf()
    }

    fun getHomeDevices(home: BsHome?): List<Device> = home?.let { getDevsByHomeId(it.homeId) } ?: arrayListOf()

    suspend fun putDevByDevId(device: Device, devId: String) {
        mutex.withLock {
            devsByDevId[devId] = device
        }
    }


    /**
     * Kotlin's Mutex is not reentrant, so this runs under mutex2 and each helper below takes mutex
     * on its own. Between those calls, other code can see partly filled maps.
     */
    suspend fun refreshAllDevs(bindBean: BindDeviceListBean?) {
        mutex2.withLock {
            AppLog.log(Log.DEBUG, this@XmDevRepository.className, "刷新讯美设备信息")
            requestRenovation.updateDeviceVersion(bindBean)
            XmDevRequestRenovation.processBindDeviceList(bindBean)
            val listDevice = bindBean?.device_list ?: arrayListOf()
            // 查找布局
            val layoutIndexMap = hashMapOf<String, Int>()
            bindBean?.layout?.forEach { layout ->
                layoutIndexMap[layout.sn] = layout.index
            }
            // 清空数据
            clearMap()
            listDevice.forEach { device ->
                device.index = layoutIndexMap[device.device_sn] ?: -1
                device.child_list?.forEach { it.index = layoutIndexMap[it.child_sn] ?: -1 }
                // The new objects do not carry the selection, so it is restored from selectedSn.
                // If selectedSn is child C1 of device D, C1.isSelect becomes true. When selectedSn
                // is the device itself, nothing is marked.
                if (device.device_sn != selectedSn) {
                    device.child_list?.find { it.child_sn == selectedSn }?.also {
                        it.isSelect = true
                    }
                }
                // Devices without a serial are not indexed by id. Devices without a family id are
                // left out of the per-home and wrapper maps.
                device.device_sn?.let {
                    putDevByDevId(device, it)
                }
                device.family?.family_id?.let {
                    addDevByHomeId(device, it)
                    saveDevice(device, it)
                }
            }
            countSource.emit(SystemClock.uptimeMillis())
            AppLog.log(Log.DEBUG, this@XmDevRepository.className, "刷新讯美设备信息结束")
        }
    }

    /**
     * Rebuilds the cache only on success, but always returns the result so callers can handle a
     * failure.
     */
    suspend fun refreshAllDevs(): FlowDataResult<BindDeviceListBean> {
        AppLog.log(Log.DEBUG, this@XmDevRepository.className, "请求讯美设备信息")
        return requestRenovation.getAllDevice().apply {
            if (success) {
                refreshAllDevs(data)
            }
        }
    }

    suspend fun refreshCurHomeDevs(homeId: String?) {
        AppLog.log(Log.DEBUG, this@XmDevRepository.className, "刷新CurHomeDevs")
        mutex.withLock {
            // Emits a copy, or an empty list when homeId is null or the home is unknown.
            val data = homeId?.let { devsByHomeId[it]?.toMutableList() } ?: arrayListOf()
            listSource.emit(data)
        }
    }

    suspend fun refreshCurHomeDevs(homeBean: BsHome?) {
        AppLog.log(Log.DEBUG, this@XmDevRepository.className, "刷新CurHomeDevs")
        mutex.withLock {
            val data = homeBean?.run { devsByHomeId[homeId]?.toMutableList() } ?: arrayListOf()
            listSource.emit(data)
        }
    }

    /**
     * Calls block on each device of the home in order and replaces the first one for which it
     * returns non-null. Nothing changes for an unknown home, or if block always returns null.
     */
    suspend fun replaceHomeDev(homeId: String, block: (Device) -> Device?) = mutex.withLock {
        devsByHomeId[homeId]?.run {
            indices.forEach { index ->
                val dev = get(index)
                block(dev)?.also {
                    set(index, it)
                    return@withLock Unit
                }
            }
        }
    }

    suspend fun saveDevice(device: Device, homeId: String) {
        mutex.withLock {
            val sn = device.device_sn ?: return
            // Each child is wrapped and stored in devsById under its own serial, along with the
            // parent serial.
            val child_list = device.child_list?.map {
                val id = it.child_sn ?: ""
                XmChildDevice(id, sn, it).also { device ->
                    devsById[id] = device
                }
            }
            val xmDev = XmDevice(sn, device, child_list)
            devsById[sn] = XmDevice(sn, device, child_list)
            xmDevsByHomeId.getOrPut(homeId) { mutableListOf() }.add(xmDev)
        }
    }

    suspend fun setCurDev(device: Device) {
        AppLog.log(Log.DEBUG, this@XmDevRepository.className, "设置当前设备 XmDevice sn: ${device.device_sn} ")
        mutex.withLock {
            currentDevice = device
            val child = device.child_list?.find { it.isSelect == true }
            // Example: if child C1 of device D has isSelect true, selectedSn becomes C1. With no
            // selected child, it is D's serial.
            selectedSn = child?.child_sn ?: device.device_sn ?: ""
            itemSource.emit(device)
        }
    }

    /**
     * Only devsByHomeId, devsByDevId and currentDevice are updated, and the home list is matched
     * by device_sn. The wrapper maps keep what the last refreshAllDevs stored.
     */
    suspend fun updateDev(device: Device?) {
        device ?: return
        device.family?.family_id?.let {
            replaceHomeDev(it) { dev ->
                if (dev.device_sn == device.device_sn) {
                    device
                } else {
                    null
                }
            }
        }
        device.device_sn?.let { putDevByDevId(device, it) }
        // Runs only when the updated device has the current device's serial, so itemSource
        // re-emits it.
        device.device_sn?.takeIf { currentDevice?.device_sn == it }?.also {
            setCurDev(device)
        }
    }

    /**
     * Applies each update in turn, then emits once on countSource. If homeId is given, it also
     * emits the home's fresh list on listSource.
     */
    suspend fun updateMultiDevsInfo(homeId: String?, devs: List<Device>) {
        for (dev in devs) {
            updateDev(dev)
        }
        countSource.emit(SystemClock.uptimeMillis())
        homeId?.also { listSource.emit(getDevsByHomeId(it)) }
    }

}
