/*
 * Collects one LAN connection's data and turns it into a JSON report string. start opens a session
 * with its start time and a tag, and addFunction queues FunBean records. buildReport then puts the
 * header, session properties, function array, event type, page and package into a fresh
 * JSONObject. reset drops all of this state, so the usual order is start, addFunction calls,
 * buildReport, then reset.
 */
package com.xm.xm_log_lib;

import android.content.Context;

import com.xm.xm_log_lib.sdk_stat.FunBean;
import com.xm.xm_log_lib.sdk_stat.SDKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanReportBuilder implements ReportBuilder {
    /**
     * Rebuilt by each buildReport; the private add methods do nothing while it is null.
     */
    private JSONObject json;
    /**
     * Created on the first addFunction call and kept in the order records were added.
     */
    private List<FunBean> functionRecords;
    /**
     * Null until start; without it buildReport writes an empty properties object.
     */
    private ActionRecord session;
    /**
     * Passed to the header as its version value.
     */
    private String tag;

    private void addFunction() {
        if (json == null) {
            return;
        }
        if (functionRecords != null) {
            try {
                JSONArray array = new JSONArray();
                for (FunBean record : functionRecords) {
                    try {
                        JSONObject fun = new JSONObject();
                        fun.put(ReportKeys.startTimeKey, record.getStart_time());
                        fun.put(ReportKeys.endTimeKey, record.getEnd_time());
                        fun.put(ReportKeys.receiveStatusKey, record.getReceive_status());
                        fun.put(ReportKeys.sendStatusKey, record.getSend_status());
                        fun.put(ReportKeys.controlKey, record.getControl());
                        fun.put(ReportKeys.durationKey, record.getDuration());
                        fun.put(ReportKeys.describeKey, record.getDescribe());
                        fun.put(ReportKeys.receiveBodyKey, record.getReceive_body());
                        fun.put(ReportKeys.sendBodyKey, record.getSend_body());
                        // The count goes under a literal key rather than a ReportKeys constant.
                        fun.put("android_count", record.getCount());
                        array.put(fun);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                json.put(ReportKeys.functionKey, array);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addFunction(FunBean bean) {
        if (functionRecords == null) {
            functionRecords = new ArrayList<>();
        }
        functionRecords.add(bean);
    }

    /**
     * Sets the session's end time to now and stores the passed identity as its receive body, so
     * each call moves the end time and duration forward. Each report also gets a new random
     * session id.
     */
    private void addSession(String identity) {
        try {
            if (json == null) {
                return;
            }
            JSONObject properties = new JSONObject();
            if (session != null) {
                session.setEndTime(System.currentTimeMillis());
                session.setReceiveBody(identity);
                String uuid = UUID.randomUUID().toString();
                properties.put(ReportKeys.sessionKey, uuid);
                properties.put(ReportKeys.startTimeKey, session.getStartTime());
                properties.put(ReportKeys.endTimeKey, session.getEndTime());
                properties.put(ReportKeys.durationKey, session.getDuration());
                properties.put(ReportKeys.deviceIdKey, session.getReceiveBody());
            }
            json.put(ReportKeys.propertiesKey, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps run in a fixed order on a new object: header, properties, function, then event type,
     * page and package. An exception stops the remaining steps, but the partly filled JSON is
     * still returned.
     */
    @Override
    public String buildReport(String sn, boolean result) {
        try {
            this.json = new JSONObject();
            addCommon();
            addSession(sn);
            addFunction();
            json.put(ReportKeys.eventTypeKey, ReportKeys.ConnectionType.lanType);
            // Without an MQTT listener the page is an empty string.
            if (SDKLog.get().getSDKMqttListener() != null) {
                json.put(ReportKeys.pageKey, SDKLog.get().getSDKMqttListener().getActivityName());
            } else {
                json.put(ReportKeys.pageKey, "");
            }
            json.put(ReportKeys.pageNameKey, getAppPackage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void start(String tag) {
        this.session = new ActionRecord();
        this.session.setStartTime(System.currentTimeMillis());
        this.tag = tag;
    }

    /**
     * Clears every field, so start must run again before the next report has a session.
     */
    @Override
    public void reset() {
        this.json = null;
        if (this.functionRecords != null) {
            this.functionRecords.clear();
        }
        this.session = null;
        this.functionRecords = null;
        this.tag = null;
    }

    /**
     * Any failure while filling the header is dropped silently, and the report then has no header.
     */
    private void addCommon() {
        try {
            ReportHeader.fillHeader(json, getContext(), tag);
        } catch (Exception e) {
        }
    }

    /**
     * Prefers the HTTP listener's context and falls back to the MQTT listener's; returns null when
     * neither yields one.
     */
    private Context getContext() {
        Context context = null;
        if (SDKLog.get().getSDKHttpListener() != null) {
            context = SDKLog.get().getSDKHttpListener().getContext();
        }
        if (context == null && SDKLog.get().getSDKMqttListener() != null) {
            context = SDKLog.get().getSDKMqttListener().getContext();
        }
        return context;
    }

    /**
     * Returns an empty string instead of a package name when no context is available.
     */
    private String getAppPackage() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }
}
