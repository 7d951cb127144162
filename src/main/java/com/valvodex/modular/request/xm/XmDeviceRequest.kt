/*
 * Groups the XM cloud device calls behind one object. Each method hands XMHttp or the MQTT manager
 * a callback bound to this instance, and that callback either posts the reply on one of the
 * LiveData fields below or resumes a suspended coroutine. messageData and batteryError are fed by
 * several requests, so a value there does not show which call produced it. The companion holds
 * helpers that need no instance: grouping devices into families and sending an MQTT keep-alive.
 */
package com.valvodex.modular.request.xm

import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.BindDeviceCodeBean
import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.http.bean.BindDeviceResultBean
import com.valvodex.modular.http.bean.DevBatteryLine
import com.valvodex.modular.http.bean.Family
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.RegionUtils
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmExpands
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.bean.DeviceLayoutParams
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import java.util.concurrent.CancellationException
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class XmDeviceRequest {
    /**
     * Holds the failure text from the bind-code, delete and rename calls, which all share this one
     * field.
     */
    val messageData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>()
        .setAllowNullValue(true)
        .create()

    val bindDeviceCode: UnPeekLiveData<BindDeviceCodeBean> = UnPeekLiveData.Builder<BindDeviceCodeBean>()
        .setAllowNullValue(true)
        .create()

    val deleteResult: UnPeekLiveData<Boolean> = UnPeekLiveData.Builder<Boolean>()
        .setAllowNullValue(true)
        .create()

    val updateResult: UnPeekLiveData<Boolean> = UnPeekLiveData.Builder<Boolean>()
        .setAllowNullValue(true)
        .create()

    val bindDeviceResult: UnPeekLiveData<BindDeviceResultBean> = UnPeekLiveData.Builder<BindDeviceResultBean>()
        .setAllowNullValue(true)
        .create()

    /**
     * Filled by both the battery and the solar-charging requests; batteryError likewise gets
     * failures from both.
     */
    val batteryLine: UnPeekLiveData<DevBatteryLine> = UnPeekLiveData.Builder<DevBatteryLine>()
        .setAllowNullValue(true)
        .create()

    val batteryError: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>()
        .setAllowNullValue(true)
        .create()

    /**
     * Asks the XM cloud for a bind code (token, host, address) for a home; the reply arrives on
     * bindDeviceCode or messageData.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBindDeviceCode(homeId: String?) {
        // The callbacks are declared as HttpCallBack<Any?>, so they are cast to the type XMHttp
        // takes. Because generics are erased, the cast holds at runtime and success receives the
        // reply as Any?.
        XMHttp.toGetBindDeviceCode(RegionUtils.getCurrentTimeZoneId(), 1, homeId, GetBindDeviceCodeCallback(this) as HttpCallBack<XMRspBase<Any>>)
    }

    /**
     * Asks the XM cloud whether the device given this bind token has been bound; the reply arrives
     * on bindDeviceResult.
     */
    @Suppress("UNCHECKED_CAST")
    fun checkBindDevice(bindToken: String) {
        XMHttp.toCheckBindDeviceCode(bindToken, CheckBindDeviceCallback(this) as HttpCallBack<XMRspBase<Any>>)
    }

    /**
     * Renames the device on the XM cloud; the outcome arrives on updateResult or messageData.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateDeviceInfo(sn: String, productId: String, name: String) {
        XMHttp.toUpdateUserDeviceInfo(sn, productId, name, UpdateDeviceInfoCallback(this) as HttpCallBack<XMRspBase<*>>)
    }

    /**
     * Asks for the battery levels from startTime to endTime (null: up to now); the reply arrives on
     * batteryLine or batteryError.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDeviceBatteryForLine(startTime: Long, endTime: Long?, timeZone: String, sn: String, productId: String, requestDays: Int) {
        XMHttp.toGetDeviceBatteryForLine(startTime, endTime, timeZone, sn, productId,
            DeviceBatteryLineCallback(startTime, endTime, requestDays, this) as HttpCallBack<XMRspBase<Any>>)
    }

    /**
     * Asks for the solar charging from startTime to endTime (null: up to now); the reply arrives on
     * batteryLine or batteryError.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDeviceSolarChargingForLine(startTime: Long, endTime: Long?, timeZone: String, sn: String, productId: String, requestDays: Int) {
        XMHttp.toGetDeviceSolarChargingForLine(startTime, endTime, timeZone, sn, productId,
            DeviceSolarChargingLineCallback(startTime, endTime, requestDays, this) as HttpCallBack<XMRspBase<Any>>)
    }

    /**
     * Deletes the device from the account on the XM cloud; deleteResult and messageData get the
     * outcome too.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun delUserDevice(expands: XmExpands?): FlowDataResult<Unit> = suspendCancellableCoroutine {
        // The continuation is handed to DelUserDeviceCallback, which resumes it. A null expands
        // sends a null sn and productId.
        XMHttp.toDeleteUserDeviceInfo(expands?.sn, expands?.productId, DelUserDeviceCallback(this, it) as HttpCallBack<XMRspBase<*>>)
    }

    /**
     * Marks properties and is kept at runtime so that reflection can read it; it has no members.
     */
    @Target(AnnotationTarget.PROPERTY)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class IntRange

    /**
     * Asks the device to take in the face picture at downPath (size bytes); its answer comes back
     * as the MQTT face input result (90015, the type the shared view model reads it under).
     */
    fun getInputFacePictureResult(expands: XmExpands, size: Long, downPath: String) {
        XmMqttManager.get().sendAction(expands, "InputFacePicture", 90015, JSONObject().apply {
            put("size", size)
            put("down_path", downPath)
        })
    }

    /**
     * Saves the device order on the XM cloud and returns normally only when an accepted reply
     * arrives within 15000 ms. A rejection, a transport error or the timeout all surface as
     * CancellationException, carrying the server message or the localized server-error text, so
     * callers must catch that type to see failures.
     */
    suspend fun updateDevOrder(deviceIdMap: ArrayList<DeviceLayoutParams>) {
        // On timeout the block yields null and the elvis below throws. A reply that arrives
        // afterwards resumes a cancelled continuation, which kotlinx ignores.
        withTimeoutOrNull(15000) {
            suspendCancellableCoroutine<String> {
                XMHttp.toUpdateDeviceLayout(deviceIdMap,deviceIdMap.size, object : HttpCallBack<XMRspBase<Any>>(){
                    override fun success(data: XMRspBase<Any>?) {
                        val bean = data as XMRspBase<*>?
                        if (bean != null && bean.isResult){
                            it.resume("")
                        } else it.resumeWithException(CancellationException(bean?.msg ?: BaseApplication.appContext?.getString(R.string.new_str_server_error)))
                    }

                    override fun error(message: String?) {
                        it.resumeWithException(CancellationException(message ?: ""))
                    }
                })
            }
        } ?: throw CancellationException(BaseApplication.appContext?.getString(R.string.new_str_server_error))//超时未返回结果
    }

    /**
     * Delegates to homeListFlowRequest, handing over this instance as the request for which the
     * callback groups devices.
     */
    suspend fun getHomeListFlowRequest(flowCollector: FlowCollector<FlowDataResult<BindDeviceListBean>>){
        homeListFlowRequest(this, flowCollector)
    }

    companion object{
        /**
         * Sets each device's family and counts the devices per family, in place on data. Shared
         * devices always get the placeholder family share_dev_home_id_xm. Every other device gets
         * a fresh Family copy with a count of 0, and the matching entry in families counts 1 for
         * each such device plus the size of its child_list. For example, with families A and B,
         * device d1 in A with two children, d3 in B and d2 shared, A ends at 3, B at 1, and d2
         * goes to the placeholder.
         */
        fun assignDevicesToFamilies(xmDeviceRequest: XmDeviceRequest?,data: BindDeviceListBean){
            // With no families, only shared devices are moved; other devices keep their family as
            // it is and nothing is counted.
            if (data.families.isEmpty()) {
                data.device_list.forEach {
                    if (it.isDevShare()) {
                        it.family = Family("share_dev_home_id_xm")
                    }
                }
                return
            }
            data.families.forEach { family ->
                family.deviceCount = 0
                data.device_list.forEach {
                    if (it.isDevShare()) {//先判断是否是分享的设备
                        it.family = Family("share_dev_home_id_xm")
                    }else if (it.family?.family_id == family.family_id) {
                        it.family = Family(
                            family.family_id ?: "",
                            family.family_name ?: "",
                            0,
                            family.type,
                            family.user_id ?: "",
                            family.uuid ?: ""
                        )
                        family.deviceCount++//家庭下的设备数量
                        family.deviceCount += it.child_list?.size ?: 0//加上子设备数量
                    }
                }
            }
        }

        /**
         * Builds expands from the serial, the product id and the group key as wakeKey, then sends
         * an MQTT keep-alive for that device.
         */
        fun sendDeviceKeepAlive(deviceSn: String?, product_id: String?, groupKey: String?) {
            val mXmExpands: XmExpands? = XmExpands()
            mXmExpands?.sn = deviceSn
            mXmExpands?.productId = product_id
            mXmExpands?.wakeKey = groupKey
            XmMqttManager.get().sendKeepAlive(mXmExpands, 10, 1)
        }
    }

}
