/*
 * Wraps four message-center network calls. Each method names an API and its version, builds
 * request parameters with RequestLogUtil, and passes them to the inherited asyncRequest or
 * asyncArrayList. Results reach the caller's listener as a Boolean, a JSONObject, a list of
 * CameraMessageClassifyBean or a JSONArray.
 */
package com.calverex.smart.ipc.messagecenter.business;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.ArrayList;

import helpers.RequestLogUtil;

@Deprecated
@Keep
public class CameraMessageBusiness extends Business {

    /**
     * 批量删除告警检测消息
     */
    public void deleteAlarmDetectionMessageList(String ids, Business.ResultListener<Boolean> listener) {
        String apiName = "thing.m.msg.remove";
        // Only this call builds parameters with buildSessionPostParams and an extra true argument.
        // The ids string is sent as one value under the "ids" key.
        asyncRequest(RequestLogUtil.buildSessionPostParams(apiName, "1.0", true ,"ids" ,ids), Boolean.class, listener);
    }

    /**
     * 获取告警检测消息列表
     */
    public void getAlarmDetectionMessageList(String msgInfo, Business.ResultListener<JSONObject> listener) {
        String apiName = "thing.m.msg.list.by.json";
        // Uses the asyncRequest overload that takes no result class, unlike the other calls here.
        asyncRequest(RequestLogUtil.buildPostParams(apiName, "1.0", "json", msgInfo), listener);
    }

	/**
	 * 查询告警检测消息分类
	 * @param devId 设备id
	 */
    public void queryAlarmDetectionClassify(String devId, Business.ResultListener<ArrayList<CameraMessageClassifyBean>> listener) {
        String apiName = "thing.m.ipc.msg.sort.tag.get";
        asyncArrayList(RequestLogUtil.buildPostParams(apiName, "1.0", "devId", devId), CameraMessageClassifyBean.class, listener);
    }


    /**
     * 查询有消息的日期列表
     */
    public void queryAlarmDetectionDaysByMonth(String options, Business.ResultListener<JSONArray> listener) {
        String apiName = "thing.m.msg.days.by.json";
        // Unlike the other calls here, this one requests API version "2.0".
        asyncRequest(RequestLogUtil.buildPostParams(apiName, "2.0", "json", options), JSONArray.class, listener);
    }

}
