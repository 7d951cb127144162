/*
 * Wraps the device-event requests. Each method returns error result 7 when its required argument
 * is null or the request gives back null. Otherwise it passes the request's result through
 * unchanged.
 */
package com.valvodex.modular.repository

import com.valvodex.modular.http.bean.DevEvent
import com.valvodex.modular.http.bean.ExistDateBean
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.renovation.xm.XmDevEventRequestRenovation
import com.jalvivia.xmapi.xm_bean.GetEventListParams

class XmDevEventRepository : BaseRepository() {

    private val devEventRequest by lazy { XmDevEventRequestRenovation }


    suspend fun getEventsList(params: GetEventListParams?): FlowDataResult<DevEvent> {
        val executeCallbackCode = params ?: return FlowDataResult.errorResult(7)
        val result = devEventRequest.getEventList(executeCallbackCode)
        return result ?: FlowDataResult.errorResult(7)
    }

    suspend fun getExistEventDateList(
        timeZone: List<String>?,
        eventTypeList: List<Long>?
    ): FlowDataResult<ExistDateBean> {
        // Only timeZone is checked; eventTypeList is passed on as is, including null.
        val executeCallbackCode = timeZone ?: return FlowDataResult.errorResult(7)
        val result = devEventRequest.getExistEventDateList(executeCallbackCode, eventTypeList)
        return result
            ?: FlowDataResult.errorResult(7)
    }

}
