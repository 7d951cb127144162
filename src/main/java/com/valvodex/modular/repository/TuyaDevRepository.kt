/*
 * Singleton repository that reads homes and devices from the ThingHomeSdk data cache and pushes
 * them into the flows and mutex it inherits from BaseDevRepository. refreshDevs fetches home
 * details, reports each home's result on resultSource and returns one combined result. The
 * getHomeDevices methods choose between shared and owned device lists, and the refresh and set
 * methods emit into listSource or itemSource under the mutex.
 */
package com.valvodex.modular.repository

import android.os.SystemClock
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.renovation.xm.TuyaHomeRequestRenovation
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

object TuyaDevRepository : BaseDevRepository<DeviceBean>() {

    private val request = lazy { TuyaHomeRequestRenovation() }

    val instance: TuyaDevRepository get() = this

    fun getDeviceById(devId: String): DeviceBean? {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId)
    }

    suspend fun refreshDevs(homeList: List<BsHome>?, needCountUp: Boolean): FlowDataResult<List<BsHome>> {
        val list = homeList?.toMutableList() ?: arrayListOf()
        var tuyaHome: BsHome? = null
        // Takes the shared-device pseudo home out of the copy and keeps it, so that it is fetched
        // only when no other home is left.
        list.removeIf {
            (it.homeId == "share_dev_home_id_tuya").also { result -> if (result) tuyaHome = it }
        }

        val flows = arrayListOf<Flow<FlowDataResult<HomeBean>>>()
        // For example, homes [share, "12"] fetch only 12, while [share] alone fetches the share
        // home's realHomeId.
        if (list.isEmpty()) {
            tuyaHome?.realHomeId?.toLongOrNull()?.let {
                flows += request.value.getHomeDetail(it)
            }
        } else list.forEach { home ->
            home.homeId?.toLongOrNull()?.let { id ->
                flows += request.value.getHomeDetail(id)
            }
        }

        // first() returns the first combined emission, which comes once every flow has emitted.
        // The call succeeds if any home succeeded and returns the original homeList, including the
        // pseudo home.
        return if (flows.isEmpty()) FlowDataResult.ofSuccess<List<BsHome>>(6, arrayListOf()) else combineTransform(*flows.toTypedArray()) { results ->
            var allFailed = true
            var firstFailure: FlowDataResult<HomeBean>? = null
            results.forEach { result ->
                allFailed = allFailed && !result.success
                if (firstFailure == null && !result.success) {
                    firstFailure = result
                }
                resultSource.emit(result.map { it?.homeId.toString() })
            }
            emit(if (allFailed) FlowDataResult.ofFailure(6, msg = firstFailure?.message) else {
                if (needCountUp) {
                    // The timestamp is emitted only on success and only when needCountUp is set.
                    countSource.emit(SystemClock.uptimeMillis())
                }
                FlowDataResult.ofSuccess<List<BsHome>>(6, homeList)
            })
        }.first()
    }

    fun getHomeDevices(home: BsHome?): List<DeviceBean> {
        // The pseudo home reads sharedDeviceList and other homes read deviceList, both looked up
        // by realHomeId. A missing or non-numeric id gives an empty list.
        return if (home?.homeId == "share_dev_home_id_tuya") (home.realHomeId?.toLongOrNull()?.let {
            ThingHomeSdk.getDataInstance().getHomeBean(it)
        }?.sharedDeviceList ?: arrayListOf()) else (home?.realHomeId?.toLongOrNull()?.let {
            ThingHomeSdk.getDataInstance().getHomeBean(it)
        }?.deviceList) ?: arrayListOf()
    }

    fun getHomeDevicesById(id: String, shareUserId: String?): List<DeviceBean> {
        // In the shared case, shareUserId is used as the home id to look up.
        return if (id == "share_dev_home_id_tuya") (shareUserId?.toLongOrNull()?.let {
            ThingHomeSdk.getDataInstance().getHomeBean(it)
        }?.sharedDeviceList ?: arrayListOf()) else (id.toLongOrNull()?.let {
            ThingHomeSdk.getDataInstance().getHomeBean(it)
        }?.deviceList) ?: arrayListOf()
    }

    suspend fun refreshCurHomeDevs(home: BsHome?) {
        AppLog.debug("刷新CurHomeDevs")
        // Holding the lock keeps this emission from interleaving with other writers that use the
        // same mutex.
        mutex.withLock {
            listSource.emit(getHomeDevices(home))
        }
    }

    suspend fun refreshCurHomeDevsById(id: String?, shareUserId: String?) {
        AppLog.debug("刷新CurHomeDevs")
        mutex.withLock {
            listSource.emit(getHomeDevicesById(id ?: "", shareUserId))
        }
    }

    suspend fun setCurDev(device: DeviceBean) {
        mutex.withLock {
            itemSource.emit(device)
        }
    }
}
