/*
 * Loads and saves the user's display order of devices in a home, with the home's type choosing the
 * back end. switchHome stores the home and, on the IO dispatcher, builds a list of DevOrderBean.
 * For XM homes the list comes from the preloaded xmDevMap; for Tuya homes it comes from a fetched
 * home detail. The list is then posted to devOrderLiveData. updateDevOrder writes a reordered list
 * back, through xmDeviceRequest for XM or ThingHomeSdk sortDevInHome for Tuya. xmDevMap must be
 * assigned before an XM home is loaded, and currentHome must be set before a Tuya save.
 */
package com.valvodex.home.business.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodex.home.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.tuya.TuyaHomeRequest
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.drake.brv.item.ItemDrag
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.interior.enums.BizParentTypeEnum
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.jalvivia.xmapi.bean.DeviceLayoutParams
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class DeviceOrderViewModel : ViewModel() {
    val tuyaHomeRequest by lazy { TuyaHomeRequest() }
    val xmDeviceRequest by lazy { XmDeviceRequest() }
    /**
     * Keyed by homeId; reading it before assignment throws UninitializedPropertyAccessException,
     * so callers must fill it before switchHome runs for an XM home.
     */
    lateinit var xmDevMap: HashMap<String, MutableList<DevOrderBean>>
    val devOrderLiveData = MutableLiveData<List<DevOrderBean>>()
    /**
     * Same object as devOrderLiveData, so observing either sees the same posts.
     */
    val devOrderList: MutableLiveData<List<DevOrderBean>> = devOrderLiveData

    var currentHome: BsHome? = null

    /**
     * originIndex keeps the position as loaded while index is var and can change; childList
     * entries are saved right after their parent in an XM save.
     */
    data class DevOrderBean(
        val devIcon: String?,
        val devName: String,
        val originIndex: Int,
        var index: Int,
        val devModel: String?,
        val homeType: HomeType,
        val devSn: String?,
        val tuyaDevId: String? = null,
        val childList: List<ChildDevOrderBean>? = null,
        override var itemOrientationDrag: Int = 3,
        var itemExpand: Boolean = true,
        var itemGroupPosition: Int
    ) : ItemDrag

    data class ChildDevOrderBean(
        val devIcon: String? = null,
        val devName: String,
        val originIndex: Int,
        var index: Int,
        val devModel: String?,
        val homeType: HomeType,
        val devSn: String?,
        val tuyaDevId: String? = null,
        override var itemOrientationDrag: Int = 3
    ) : ItemDrag

    /**
     * Returns an empty list for an unknown home type, a failed Tuya request or a home with no
     * device list. Callers cannot tell these cases from a home with no devices.
     */
    private suspend fun loadHomeDevList(vm: DeviceOrderViewModel, home: BsHome): MutableList<DevOrderBean> {
        val result = mutableListOf<DevOrderBean>()
        when {
            HomeType.isXm(home.homeType) -> {
                val homeId = home.homeId
                // A homeId with no entry in the map leaves the result empty.
                vm.xmDevMap[homeId]?.let {
                    result.addAll(it)
                }
            }

            //涂鸦
            HomeType.isTuya(home.homeType) -> {
                // Each device's position fills originIndex, index and itemGroupPosition alike, so
                // the third device gets 2 in all three; devModel and devSn stay null.
                val devList =
                    vm.tuyaHomeRequest.getHomeDetailSuspend(home.homeId.toLong()).run {
                        if (this.success) {
                            this.data as HomeBean?
                        } else {
                            // Returns from loadHomeDevList itself, not just from run, with the
                            // still empty result.
                            return result
                        }
                    }?.deviceList?.mapIndexed { index: Int, homeDevInfoBean: DeviceBean ->
                        DevOrderBean(
                            devIcon = homeDevInfoBean.iconUrl,
                            devName = homeDevInfoBean.name,
                            devModel = null,
                            homeType = HomeType.Tuya,
                            originIndex = index,
                            index = index,
                            devSn = null,
                            tuyaDevId = homeDevInfoBean.devId,
                            itemGroupPosition = index
                        )
                    }
                devList?.let { result.addAll(it) }
            }

            else -> return result
        }
        return result
    }

    fun switchHome(home: BsHome) {
        this.currentHome = home
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread; an empty result is posted
            // too, which replaces any earlier list.
            devOrderLiveData.postValue(loadHomeDevList(this@DeviceOrderViewModel, home))
        }
    }

    /**
     * Only the first element's homeType picks the branch, so every element is treated as that
     * type. Failures surface as CancellationException, and an empty list saves nothing.
     */
    suspend fun updateDevOrder(devList: List<DevOrderBean>) {
        if (devList.isEmpty()) {
            return
        }
        when (devList.first().homeType) {
            HomeType.XM -> {
                val orderList = arrayListOf<DeviceLayoutParams>()
                devList.forEachIndexed { index, devOrderBean ->
                    kotlin.run {
                        val params = DeviceLayoutParams().apply {
                            sn = devOrderBean.devSn
                            // Positions are reversed. With three devices the first gets 2 and the
                            // last gets 0.
                            this.index = (devList.lastIndex - index).toLong()
                        }
                        orderList.add(params)
                        devOrderBean.childList?.forEachIndexed { childIndex, child: ChildDevOrderBean ->
                            val params = DeviceLayoutParams().apply {
                                sn = child.devSn
                                // Children are numbered in reverse within their own childList
                                // only, so a parent with two children gives them 1 and 0 whatever
                                // the parent's index.
                                this.index = (devOrderBean.childList.lastIndex - childIndex).toLong()
                            }
                            orderList.add(params)
                        }
                    }
                }
                xmDeviceRequest.updateDevOrder(orderList)
            }

            HomeType.Tuya -> {
                // A Tuya save without a currentHome stops here before any SDK call.
                val homeId = currentHome?.homeId ?: throw  CancellationException("Home id is null")
                val deviceList = mutableListOf<DeviceAndGroupInHomeBean>()
                devList.forEach { devOrderBean ->
                    kotlin.run {
                        val bean = DeviceAndGroupInHomeBean().apply {
                            bizId = devOrderBean.tuyaDevId
                            // Every entry is sent as a device; its place in deviceList, taken from
                            // devList order, carries the new order.
                            bizType = BizParentTypeEnum.DEVICE.type
                        }
                        deviceList.add(bean)
                    }
                }
                // After 15000 ms withTimeout cancels the wait and throws
                // TimeoutCancellationException. onError resumes with an exception carrying the SDK
                // message, or an empty message when it is null.
                val result = withTimeout(15000) {
                    suspendCancellableCoroutine<String?> { region ->
                        val home = ThingHomeSdk.newHomeInstance(homeId.toLong())
                        home.sortDevInHome(
                            homeId,
                            deviceList,
                            object : IResultCallback {
                                override fun onError(code: String?, error: String?) = region.resumeWithException(CancellationException(error ?: ""))
                                override fun onSuccess() = region.resume("")
                            })
                    }
                } ?: throw CancellationException(BaseApplication.appContext?.getString(R.string.home_save_fail_and_retry))
            }

            else -> throw CancellationException("Do not support home type")
        }
    }
}
