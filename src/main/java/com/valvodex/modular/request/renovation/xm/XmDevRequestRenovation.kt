/*
 * Turns callback-based XMHttp requests into suspend functions that return FlowDataResult. Each
 * function builds its parameters, starts one XMHttp call, and resumes a continuation from its
 * success or error callback with either a success or a failure result. getAllDevice chains three
 * steps: it fetches the bound device list, runs processBindDeviceList over it, and then calls
 * updateDeviceVersion, which requests versions for every collected serial number in one call and
 * attaches them. The companion functions can be called without an instance, and the only instance
 * state is the log tag.
 */
package com.valvodex.modular.request.renovation.xm

import android.util.Log
import com.valvodex.modular.http.bean.BindDeviceCodeBean
import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.http.bean.CheckDeviceInfoBean
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCustomBean
import com.valvodex.modular.http.bean.Family
import com.valvodex.modular.http.bean.MultiDeviceVersionBean
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.http.bean.WanLinkDeviceResult
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.utils.RegionUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.UpdateDeviceCustomParams
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.resume

class XmDevRequestRenovation {
    /**
     * Used only by the instance methods' AppLog.log calls; the companion functions log without a
     * tag.
     */
    val tag = "XmDevRequestRenovation"

    /**
     * Loads the user's device list, then attaches the version info of every device and child.
     */
   suspend fun getAllDevice(): FlowDataResult<BindDeviceListBean> {
        // The block's receiver is the continuation, captured as cont so the anonymous callback can
        // resume it once on each path.
        val flowResult: FlowDataResult<BindDeviceListBean> = FlowDataResult.suspendRunNotNull {
            val cont = this
            XMHttp.toGetUserDeviceList(object : HttpCallBack<XMRspBase<Any>>() {
                override fun success(response: XMRspBase<Any>?) {
                    AppLog.log(Log.DEBUG, tag, "getAllDevice: $response")
                    // A null response or isResult false becomes a failure; when response is null
                    // both the message and the code are null.
                    if (response == null || !response.isResult) {
                        cont.resume(
                            FlowDataResult.failureWithCode(response?.msg, response?.code?.toString())
                        )
                        return
                    }
                    // A response that succeeds but whose payload cannot be read as
                    // BindDeviceListBean is still a failure, with an empty code.
                    val data = response.getPayload(BindDeviceListBean::class.java)

                    if (data == null) {
                        cont.resume(
                            FlowDataResult.failureWithCode(response.msg ?: "", "")
                        )
                        return
                    }
                    // Processing happens before resuming, so the result the caller receives
                    // already has families, counts and indexes set and the sort applied.
                    processBindDeviceList(data)
                    cont.resume(
                            FlowDataResult.createSuccess(data)
                    )

                }

                // Transport errors carry only the message text, with an empty code.
                override fun error(s: String) {
                    AppLog.log(Log.WARN, tag, "getAllDevice error: $s")
                    cont.resume(
                        FlowDataResult.failureWithCode(s, "")
                    )
                }
            })
        }
        // Versions are fetched only after the list request succeeds; a failure is returned
        // unchanged.
        if (!flowResult.success) {
            return flowResult
        }
        // updateDeviceVersion always returns success, so once the list request succeeds
        // getAllDevice succeeds even if the version request fails.
        return updateDeviceVersion(flowResult.data)
    }

    /**
     * Indexes devices and station children by serial number, sends one GetMultiDeviceVersions
     * request, and sets versionBean on each match. It always returns createSuccess with the same
     * bean it was given, whether or not the version request worked, and a null bean still sends a
     * request with an empty list.
     */
    suspend fun updateDeviceVersion(bindDeviceListBean: BindDeviceListBean?): FlowDataResult<BindDeviceListBean> {
        // LinkedHashMap keeps the device_list order for the request. With a duplicate serial the
        // later device overwrites the earlier one, and only that later device gets a version.
        val map = LinkedHashMap<String?, Device>()
        val childrenMap = LinkedHashMap<String?, Child>()
        if (bindDeviceListBean != null) {
            for (device in bindDeviceListBean.device_list ?: emptyList()) {
                val deviceSn = device.device_sn
                if (!deviceSn.isNullOrEmpty()) {
                    map[deviceSn] = device
                }
                // Only children of station devices are collected here, so children of other
                // devices never receive a versionBean.
                if (device.isStation()) {
                    for (child in device.child_list ?: emptyList()) {
                        val childSn = child.child_sn
                        if (!childSn.isNullOrEmpty()) {
                            childrenMap[childSn] = child
                        }
                    }
                }
            }
        }
        // Device serials come first, then child serials. Example: station A with children c1 and
        // c2, plus device B, gives [A, B, c1, c2] and size 4.
        val deviceSnList = map.keys.toMutableList()
        deviceSnList.addAll(childrenMap.keys.toList())

        val result: FlowDataResult<MultiDeviceVersionBean> = FlowDataResult.suspendRunNotNull {
            val cont = this

            val multiDeviceVersionParam = HashMap<String, Any?>()

            // Each entry is a single-key map {"sn": serial}.
            val list = ArrayList<MutableMap<String?, String?>?>()
            for (sn in deviceSnList) {
                list.add(mutableMapOf("sn" to sn))
            }
            multiDeviceVersionParam["list"] = list
            // size always equals the number of entries in list.
            multiDeviceVersionParam["size"] = deviceSnList.size

            XMHttp.toCallAction("GetMultiDeviceVersions", multiDeviceVersionParam, object : HttpCallBack<XMRspBase<Any>>() {
                override fun success(o: XMRspBase<Any>?) {
                    // Cast to the star-projected type so getCode and getPayload can be used.
                    val ret = o as XMRspBase<*>?

                    if (ret != null && ret.getCode() == 0) {
                        // The payload may be null; it is passed to createSuccess as it is.
                        val info = ret.getPayload(MultiDeviceVersionBean::class.java) as MultiDeviceVersionBean?
                        AppLog.debug("getMultiDevice update info: " + info)
                        cont.resume(FlowDataResult.createSuccess(
                            info
                        ))
                    } else {
                        // Only a null response or a non-zero code fails here; isResult is not
                        // checked, unlike the other calls.
                        AppLog.log(Log.WARN, tag, "getMultiDeviceVersionInfoSuspend failed: $ret")
                        cont.resume(
                            FlowDataResult.failureWithCode(ret?.msg)
                        )
                    }
                }

                override fun error(msg: String?) {
                    AppLog.log(Log.WARN, tag, "getMultiDeviceVersionInfoSuspend error: $msg")
                    cont.resume(
                        FlowDataResult.failureWithCode(msg)
                    )
                }
            })
        }

        if(result.success){
            val info = result.data
            if(info!=null){
                // Each update is looked up in both maps, so a serial present as both a device and
                // a child sets both.
                for (update in info.list?:emptyList()) {
                    val device: Device? = map.get(update.sn)
                    if (device != null) {
                        device.versionBean=update
                    }
                    // If no child has this serial, continue moves on to the next update.
                    val child: Child = childrenMap.get(update.sn)?:continue
                    child.versionBean=update
                }
            }
        }

        // Success is returned even when result failed; matched beans have simply not been given a
        // versionBean.
        return FlowDataResult.createSuccess(bindDeviceListBean)
    }

    companion object {

        /**
         * Success requires a non-null response, isResult true and code 0. The payload, which may
         * be null, becomes the success data.
         */
        suspend fun checkDeviceInfoBySn(sn: String?): FlowDataResult<CheckDeviceInfoBean> {
            return FlowDataResult.suspendRunNotNull {
                val continuation = this
                // A null sn is still sent as the value of the "sn" key.
                XMHttp.toCallAction("SnCheckDeviceInfo", mapOf("sn" to sn), object : HttpCallBack<XMRspBase<Any>>() {
                    override fun success(o: XMRspBase<Any>?) {
                        val ret = o as XMRspBase<*>?
                        if (ret == null || !ret.isResult || ret.getCode() != 0) {
                            AppLog.warn("SnCheckDeviceInfo failure")
                            continuation.resume(
                                FlowDataResult.failureWithCode(
                                    ret?.msg
                                )
                            )
                        } else {
                            val result =
                                ret.getPayload(
                                    CheckDeviceInfoBean::class.java
                                ) as CheckDeviceInfoBean?
                            AppLog.debug("SnCheckDeviceInfo  success:$result ")

                            continuation.resume(
                                FlowDataResult.createSuccess(
                                    result
                                )
                            )
                        }
                    }

                    override fun error(msg: String?) {
                        AppLog.error("SnCheckDeviceInfo error ")
                        continuation.resume(
                            FlowDataResult.failureWithCode(
                                msg
                            )
                        )
                    }
                })
            }
        }

        /**
         * Requests a bind code for the current time zone id. The failure for a bad response
         * carries no message or code, while a transport error carries its text.
         */
        suspend fun getBindDeviceCode(deviceModelIdList: String?): FlowDataResult<BindDeviceCodeBean> {
            return FlowDataResult.suspendRunNotNull {
                val continuation = this
                XMHttp.toGetBindDeviceCode(
                    RegionUtils.getCurrentTimeZoneId(),
                    1,
                    deviceModelIdList,
                    object : HttpCallBack<XMRspBase<Any>>() {
                        override fun success(xmRspBase: XMRspBase<Any>?) {
                            // Failure when the response is null, isResult is false or the code is
                            // non-zero.
                            if (xmRspBase == null || !xmRspBase.isResult || xmRspBase.code != 0) {
                                continuation.resume(
                                    FlowDataResult.failureWithCode()
                                )
                            } else {
                                val data =
                                    xmRspBase.getPayload(BindDeviceCodeBean::class.java) as BindDeviceCodeBean?
                                continuation.resume(FlowDataResult.createSuccess(
                                    data
                                ))
                            }
                        }

                        override fun error(s: String) {
                            continuation.resume(
                                FlowDataResult.failureWithCode(
                                    s
                                )
                            )
                        }
                    })
            }
        }


        /**
         * Only a null response or a non-zero code fails; isResult is not checked. When the
         * response is null, the code string becomes "null" through Kotlin's nullable toString.
         */
        suspend fun getDeviceCustom(sn: String, product: String): FlowDataResult<DeviceCustomBean> {
            return FlowDataResult.suspendRunNotNull {
                val continuation = this
                XMHttp.toGetDeviceCustom(sn, product, object : HttpCallBack<XMRspBase<Any>>() {
                    override fun success(xmRspBase: XMRspBase<Any>?) {
                        if (xmRspBase == null || xmRspBase.code != 0) {
                            continuation.resume(FlowDataResult.failureWithCode(
                                xmRspBase?.msg, xmRspBase?.code.toString()))
                            return
                        }
                        val data = xmRspBase.getPayload(DeviceCustomBean::class.java) as DeviceCustomBean?
                        continuation.resume(FlowDataResult.createSuccess(
                            data
                        ))
                    }

                    override fun error(err: String) {
                        continuation.resume(
                            FlowDataResult.failureWithCode(err)
                        )
                    }
                })
            }
        }

        /**
         * Assigns families, device counts and layout indexes to the bound devices, then sorts them.
         */
        fun processBindDeviceList(bindDeviceListBean: BindDeviceListBean?) {
            // A null bean is left alone, and nothing is assigned or sorted.
            if (bindDeviceListBean == null) return

            // With no families, only shared devices are given the placeholder family, and all
            // other devices keep the family they already had.
            if (bindDeviceListBean.families.isEmpty()) {
                for (device in bindDeviceListBean.device_list) {
                    if (device.isDevShare()) {
                        device.family = Family("share_dev_home_id_xm")
                    }
                }
            } else {
                // Every family resets its count and then scans the whole device list, so shared
                // devices get a new placeholder Family once per family.
                for (family in bindDeviceListBean.families) {
                    family.deviceCount = 0
                    for (device in bindDeviceListBean.device_list) {
                        if (device.isDevShare()) {
                            device.family = Family("share_dev_home_id_xm")
                            continue
                        }
                        // A matching device gets a fresh Family copy with null strings replaced by
                        // "" and a count of 0; the family in families keeps the running count.
                        if (device.family?.family_id == family.family_id) {
                            device.family = Family(
                                family.family_id?:"",
                                family.family_name?:"",
                                0,
                                family.type,
                                family.user_id?:"",
                                family.uuid?:""
                            )

                            // A device adds itself plus its children. Example: one device with 2
                            // children raises deviceCount from 0 to 3.
                            family.deviceCount = family.deviceCount + 1
                            family.deviceCount=family.deviceCount + (device.child_list?.size ?: 0)
                        }
                    }
                }
            }

            // Maps a layout serial to its index; if a serial appears twice, the last layout entry
            // wins.
            val map = HashMap<String?, Int?>()
            for (layout in bindDeviceListBean.layout) {
                map[layout.sn] = layout.index
            }

            for (device in bindDeviceListBean.device_list) {
                val deviceSn = device.device_sn
                if (deviceSn != null) {
                    // Devices with no layout entry keep the index they already had.
                    val index = map[deviceSn]
                    if (index != null) {
                        device.index = index
                    }
                }
                val list = device.child_list ?: emptyList()

                    // Unlike version matching, children of any device get an index here, not only
                    // children of stations.
                    for (child in list) {
                        val childSn = child.child_sn ?: continue
                        val index = map[childSn] ?: continue
                            child.index = index

                    }
            }

            // Called last, after every family and index assignment on this list.
            DeviceUtil.sortDevicesAndChildren(bindDeviceListBean.device_list)
        }

        /**
         * Sends the scene modes for sn and product and wraps the outcome in a DeviceCustomBean.
         */
        suspend fun updateDeviceCustom(sn: String, product: String, sceneModeBeans: List<SceneModeBean?>): FlowDataResult<DeviceCustomBean> {
            // The SDK expects its own scene mode type, so the list is converted through JSON
            val json = GsonUtils.toJson(sceneModeBeans)
            // The TypeToken keeps the generic list element type so Gson can build the SDK's
            // SceneModeBean objects.
            val type = object : TypeToken<MutableList<com.jalvivia.xmapi.bean.SceneModeBean?>?>() {
            }.type

            val xmSceneModeBeans =
                GsonUtils.fromJson<MutableList<com.jalvivia.xmapi.bean.SceneModeBean?>>(json, type)
            val params = UpdateDeviceCustomParams()
            params.sn = sn
            params.product = product
            params.sceneMode = xmSceneModeBeans

            return FlowDataResult.suspendRunNotNull {
                val continuation = this
                XMHttp.toUpdateDeviceCustom(params, object : HttpCallBack<XMRspBase<Any>>() {
                    // This always resumes as success. The outcome is in deviceCustomBean.isResult,
                    // which is false when the response is null.
                    override fun success(xmRspBase: XMRspBase<Any>?) {
                        // scene_list is built from the caller's input with nulls removed, not from
                        // the server's reply.
                        val deviceCustomBean = DeviceCustomBean()
                        deviceCustomBean.isResult = xmRspBase?.isResult ?: false
                        deviceCustomBean.scene_list = sceneModeBeans.filterNotNull().toMutableList()
                        // A null response or null message is stored as the string "null".
                        deviceCustomBean.msg =xmRspBase?.msg.toString()
                        continuation.resume(FlowDataResult.createSuccess(
                            deviceCustomBean
                        ))
                    }

                    // Only transport errors produce a failure result from this call.
                    override fun error(err: String) {
                        continuation.resume(
                            FlowDataResult.failureWithCode(err)
                        )
                    }
                })
            }
        }

        /**
         * Uses the same checks as checkDeviceInfoBySn: non-null, isResult true and code 0. The
         * payload, which may be null, becomes the success data.
         */
        suspend fun wanLinkDevice(sn: String?, bindToken: String?, product: String?): FlowDataResult<WanLinkDeviceResult> {
            return FlowDataResult.suspendRunNotNull {
                val continuation = this
                // Null arguments are kept as null values under their keys rather than being left
                // out.
                val params = java.util.HashMap<String?, Any?>()
                params["sn"] = sn
                params["bind_token"] = bindToken
                params["product"] = product

                XMHttp.toCallAction("WanLinkDevice", params, object : HttpCallBack<XMRspBase<Any>>() {
                    override fun success(o: XMRspBase<Any>?) {
                        val xmRspBase = o as XMRspBase<*>?
                        if (xmRspBase == null || !xmRspBase.isResult || xmRspBase.getCode() != 0) {
                            AppLog.warn("WanLinkDevice failure")
                            continuation.resume(
                                FlowDataResult.failureWithCode(
                                    xmRspBase?.msg
                                )
                            )
                        } else {
                            val result =
                                xmRspBase.getPayload(
                                    WanLinkDeviceResult::class.java
                                ) as WanLinkDeviceResult?
                            AppLog.debug("WanLinkDevice  success:$result ")

                            continuation.resume(FlowDataResult.createSuccess(
                                result
                            ))
                        }
                    }

                    override fun error(msg: String?) {
                        AppLog.error("WanLinkDevice error ")
                        continuation.resume(
                            FlowDataResult.failureWithCode(
                                msg
                            )
                        )
                    }
                })
            }
        }
    }
}
