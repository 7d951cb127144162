/*
 * Turns XMHttp's callback-based event requests into suspend functions that return FlowDataResult
 * values. Each method builds its request parameters, starts one XMHttp call inside
 * FlowDataResult.suspendRunNotNull, and resumes the suspended caller from whichever callback
 * fires. A non-null response whose code is 0 becomes a success tagged with module 6 and carrying
 * the decoded payload. A non-zero code, a null response or the error callback becomes
 * failureWithCode with the available message. The object keeps no state of its own, so the calls
 * are independent of each other and need no particular order.
 */
package com.valvodex.modular.request.renovation.xm

import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.http.bean.DevEvent
import com.valvodex.modular.http.bean.EventTimeAxisBean
import com.valvodex.modular.http.bean.ExistDateBean
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.RegionUtils
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.bean.ExistEventDateListParams
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import com.jalvivia.xmapi.xm_bean.GetEventListParams
import android.util.Log
import kotlin.coroutines.resume

object XmDevEventRequestRenovation {

    /**
     * Passes the caller's params straight to XMHttp. On success it decodes the payload as DevEvent
     * and substitutes an empty DevEvent when decoding yields null, so a success from this method
     * always carries a non-null dataObj.
     */
    suspend fun getEventList(
        params:GetEventListParams,
       ): FlowDataResult<DevEvent> {
        return FlowDataResult.suspendRunNotNull {
            XMHttp.toGetEventList(params, object : HttpCallBack<XMRspBase<Any>>() {
                override fun success(o: XMRspBase<Any>?) {
                    // Only a response that is non-null and has code 0 takes the success branch.
                    // Any other code, or a null response, falls through to the failure branch
                    // below.
                    val base = o as XMRspBase<*>?
                    if (base != null && base.code == 0) {
                        this@suspendRunNotNull.resume(
                            FlowDataResult.success(
                                module = 6,
                                dataObj = base.getPayload(DevEvent::class.java) ?: DevEvent()
                            )
                        )
                    } else {
                        // The failure message is the response's msg, or an empty string when the
                        // response is null or carries no message.
                        this@suspendRunNotNull.resume(
                            FlowDataResult.failureWithCode(
                                module = 6,
                                null,
                                base?.msg ?: ""
                            )
                        )
                    }
                }

                // Transport-level errors resume with the same failure shape, with a null reason
                // mapped to an empty string.
                override fun error(s: String?) {
                    this@suspendRunNotNull.resume(
                        FlowDataResult.failureWithCode(
                            module = 6,
                            null,
                            s ?: ""
                        )
                    )
                }
            })
        }
    }

    /**
     * Sends the delete request with null parameters, so no ids are passed in. Both outcomes are
     * logged at debug level before the caller is resumed.
     */
    suspend fun deleteEventList( ): FlowDataResult<List<String>> {
        return FlowDataResult.suspendRunNotNull {

                    XMHttp.toDeleteEventList(null, object : HttpCallBack<XMRspBase<Any>>() {
                        val deletedIds: List<String>? =null
                    override fun success(o: XMRspBase<Any>?) {
                        val base = o as XMRspBase<*>?
                        if (base != null && base.code == 0) {
                            AppLog.log(Log.DEBUG,this.logTag(),"deleteEventList success")
                            this@suspendRunNotNull.resume(
                                FlowDataResult.success(
                                    module = 6,
                                    dataObj =deletedIds
                                )
                            )
                        } else {
                            // Mirrors the other methods: a non-zero code or a null response
                            // becomes a failure with the response message, or an empty string.
                            this@suspendRunNotNull.resume(
                                FlowDataResult.failureWithCode(
                                    module = 6,
                                    null,
                                    base?.msg ?: ""
                                )
                            )
                        }
                    }

                    override fun error(s: String?) {
                        AppLog.log(Log.DEBUG,this.logTag(),"deleteEventList error: $s")
                        this@suspendRunNotNull.resume(
                            FlowDataResult.failureWithCode(
                                module = 6,
                                null,
                                s ?: ""
                            )
                        )
                    }
                })
        }
    }

    /**
     * Asks which dates have events for the given devices over the whole span from epoch time 0 up
     * to the moment of the call, using the current time zone id from RegionUtils.
     */
    suspend fun getExistEventDateList(
        devices: List<String>,
        faceId: List<Long>?,
    ): FlowDataResult<ExistDateBean> {
        val params = ExistEventDateListParams().apply {
            this.devices = devices
            start_time = 0
            // The end of the window is the current time in milliseconds since the epoch, read once
            // when the params are built, not when the response arrives.
            end_time = System.currentTimeMillis()
            time_zone = RegionUtils.getCurrentTimeZoneId()
        }
        // A face filter is attached only when faceId is non-null. An empty list still attaches a
        // filter that holds no ids, while null leaves filters unset.
        faceId?.let {
            val filter = ExistEventDateListParams.FiltersParams()
            filter.face_id = it
            params.filters = filter
        }
        return FlowDataResult.suspendRunNotNull {
            XMHttp.toExistEventDateList(params, object : HttpCallBack<XMRspBase<Any>>() {
                override fun success(o: XMRspBase<Any>?) {
                    val result = o as XMRspBase<*>?
                    AppLog.log(Log.DEBUG,this.logTag(),"getExistEventDateList success: ${result?.code}")
                    if (result != null && result.code == 0) {
                        val payload = result.getPayload(ExistDateBean::class.java)
                        // Reads payload.size only when payload is present; a null payload is passed
                        // through as a null dataObj.
                        AppLog.log(Log.DEBUG,this.logTag(),"getExistEventDateList size: ${payload?.size}")
                        val modelList = payload
                        // The payload is passed on as decoded, so a successful result may hold a
                        // null ExistDateBean.
                        this@suspendRunNotNull.resume(
                            FlowDataResult.success(
                                module = 6,
                                dataObj = modelList
                            )
                        )
                    } else {
                        this@suspendRunNotNull.resume(
                            FlowDataResult.failureWithCode(
                                module = 6,
                                null,
                                result?.msg ?: ""
                            )
                        )
                    }
                }

                // A null reason becomes an empty message, which keeps the failure text non-null
                // for callers.
                override fun error(reason: String?) {
                    AppLog.log(Log.DEBUG,this.logTag(),"getExistEventDateList falied: $reason")
                    this@suspendRunNotNull.resume(
                        FlowDataResult.failureWithCode(
                            module = 6,
                            null,
                            reason ?: ""
                        )
                    )
                }
            })
        }
    }

    /**
     * Requests the event time axis with null parameters. The decoded EventTimeAxisBean is handed
     * on unchanged, so a success may carry a null dataObj.
     */
    suspend fun getEventTimeAxis(): FlowDataResult<EventTimeAxisBean> {
      return   FlowDataResult.suspendRunNotNull {
            XMHttp.toGetEventTimeAxis(null, object : HttpCallBack<XMRspBase<Any>>(){
                override fun success(o: XMRspBase<Any>?) {
                    val base = o as XMRspBase<*>?
                    if (base != null && base.code == 0) {
                        Log.i("zzz","success: ${base}")
                        Log.i("zzz","success: ${base.payload}")
                        // Decoding happens only after the code check, so a failed response never
                        // reaches getPayload.
                        val eventTimeBean = base.getPayload(EventTimeAxisBean::class.java)
                        Log.i("zzz","success: ${eventTimeBean}")
                        this@suspendRunNotNull.resume(
                            FlowDataResult.success(
                                module = 6,
                                dataObj = eventTimeBean
                            )
                        )
                    } else {
                        this@suspendRunNotNull.resume(
                            FlowDataResult.failureWithCode(
                                module = 6,
                                null,
                                base?.msg ?: ""
                            )
                        )
                    }
                }

                // Transport errors resume with failureWithCode, mapping a null reason to an empty
                // message.
                override fun error(s: String?) {
                    AppLog.log(Log.DEBUG,this.logTag(),"deleteEventList error: $s")
                    this@suspendRunNotNull.resume(
                        FlowDataResult.failureWithCode(
                            module = 6,
                            null,
                            s ?: ""
                        )
                    )
                }
            })
        }
    }

    /**
     * Fetches a single event's History through the generic GetEventInfo action, keyed by device
     * serial number and event start time.
     */
    suspend fun getEventInfo(
        deviceSn: String?,
        eventTime: Long?,
    ): FlowDataResult<History> {
        // eventTime is required. Without it the method returns a failure at once and makes no
        // network call, while a null deviceSn is still allowed through.
        if (eventTime == null ) {
            return FlowDataResult.failureWithCode(
                module = 6,
                null,
                "eventTime and eventId are null"
            )
        }
        return FlowDataResult.suspendRunNotNull {
            // The map is built inside the suspending block, so it exists only for the single call
            // that follows.
            val params = hashMapOf<String, Any?>()
            params["start_time"] = eventTime
            // A null deviceSn is still stored, so the "sn" key is present in the map with a null
            // value.
            params["sn"] = deviceSn
            XMHttp.toCallAction(
                "GetEventInfo",
                params,
                object : HttpCallBack<XMRspBase<Any>>() {

                    override fun success(o: XMRspBase<Any>?) {
                        val result = o as XMRspBase<*>?
                        if (result != null && result.code == 0) {
                            val payload = result.getPayload(History::class.java)
                            // Uses the outer object's log tag, because a plain this inside the
                            // anonymous callback would refer to the callback itself.
                            AppLog.log(Log.DEBUG,this@XmDevEventRequestRenovation.logTag(),"GetEventInfo result: $payload")
                            this@suspendRunNotNull.resume(
                                FlowDataResult.success(
                                    module = 6,
                                    dataObj = payload
                                )
                            )
                        } else {
                            // Unlike the other methods, this one passes msg through without an
                            // empty-string fallback, so the failure message can be null.
                            this@suspendRunNotNull.resume(
                                FlowDataResult.failureWithCode(
                                    module = 6,
                                    null,
                                    result?.msg
                                )
                            )
                        }
                    }

                    // The error reason is also passed on as is, so a null reason produces a
                    // failure with a null message.
                    override fun error(reason: String?) {
                        this@suspendRunNotNull.resume(
                            FlowDataResult.failureWithCode(
                                module = 6,
                                null,
                                reason
                            )
                        )
                    }
                })
        }
    }

}
