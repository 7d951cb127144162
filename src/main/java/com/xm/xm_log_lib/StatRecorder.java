/*
 * Collects the steps of one BLE session and turns them into a JSON report string. A caller runs
 * startRecord to clear earlier state and stamp the start, then addFunBean once per step, then
 * buildReport with the device id; reset empties everything again. ReportHeader fills the header,
 * and the context it gets comes from the SDKLog HTTP listener when one is registered. Nothing here
 * is synchronized, so the step list and fields are shared state between these calls.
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

/**
 * Builds one BLE report: the header, the session (device, BLE name and MAC, times) and the steps.
 */
public class StatRecorder implements StatCollector {
    private final List<FunBean> steps = new ArrayList<>();
    private long startTime;
    private String bleName;
    private String mac;
    private String version;

    @Override
    public void startRecord(String bleName, String mac, String version) {
        // Clearing first means a second startRecord drops the steps of the previous session
        // instead of merging with them.
        reset();
        this.startTime = System.currentTimeMillis();
        this.bleName = bleName;
        this.mac = mac;
        this.version = version;
    }

    @Override
    public void addFunBean(FunBean bean) {
        // Null steps are skipped, so the loop in buildReport never meets one.
        if (bean != null) {
            steps.add(bean);
        }
    }

    @Override
    public String buildReport(String deviceId) {
        JSONObject json = new JSONObject();
        try {
            // ReportHeader writes into the same object before properties, function and event
            // fields are added on top.
            ReportHeader.fillHeader(json, getContext(), version);
            JSONObject properties = new JSONObject();
            // The end is taken when the report is built, not at the last step; a start of 1000 and
            // a build at 6000 give a duration of 5000.
            long endTime = System.currentTimeMillis();
            // A fresh random UUID is made on every build, so building the same record twice yields
            // two different session ids.
            properties.put(ReportKeys.sessionKey, UUID.randomUUID().toString());
            properties.put(ReportKeys.startTimeKey, startTime);
            properties.put(ReportKeys.endTimeKey, endTime);
            properties.put(ReportKeys.durationKey, endTime - startTime);
            properties.put(ReportKeys.deviceIdKey, deviceId);
            properties.put(ReportKeys.bleNameKey, bleName);
            properties.put(ReportKeys.macKey, mac);
            json.put(ReportKeys.propertiesKey, properties);
            JSONArray array = new JSONArray();
            // Steps appear in the order they were added; the request flag and count of each step
            // are not written.
            for (FunBean record : steps) {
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
                array.put(fun);
            }
            json.put(ReportKeys.functionKey, array);
            // Marks the whole report as the BLE connection type.
            json.put(ReportKeys.eventTypeKey, ReportKeys.ConnectionType.bleType);
            Context context = getContext();
            // With no listener context, the page name is an empty string rather than left out.
            json.put(ReportKeys.pageNameKey, context == null ? "" : context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void reset() {
        steps.clear();
        startTime = 0;
        bleName = null;
        mac = null;
        version = null;
    }

    /**
     * Returns null when no SDKLog HTTP listener is registered, which both the header and the page
     * name then have to handle.
     */
    private Context getContext() {
        if (SDKLog.get().getSDKHttpListener() != null) {
            return SDKLog.get().getSDKHttpListener().getContext();
        }
        return null;
    }
}
