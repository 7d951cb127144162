/*
 * Collects one SDK statistics session between start() and end(), then writes it out as a single
 * JSON record. While the session runs, putField stores values in a map under derived keys, and
 * getDeviceInfos lazily supplies a device-details object that callers fill in. On end(), buildJson
 * assembles the start timestamp, the shared report header, the event type, the device properties
 * and the payload, and passes the result to writeLog. The isRunning flag gates each step: fields
 * are dropped outside a session, and end() acts only once per start().
 */
package com.xm.xm_log_lib;

import strings.LogMessageBuilder;

import com.xm.core.CS;
import com.xm.core.XmCore;
import com.xm.core.bean.DeviceInfos;
import com.xm.core.server.BaseLogFileService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SdkStatLogFile extends BaseLogFileService implements ReportSink {

    public String eventType = "SDK";
    /**
     * Raw map from derived string keys to values. It is created on the first putField of a session
     * and emptied by end(), so values never carry over into the next session.
     */
    private Map statValues;
    private DeviceInfos deviceInfos;

    /**
     * Copies every collected stat into a nested payload object. When nothing was collected, the
     * payload is still written, as an empty object.
     */
    private void putPayload(JSONObject jObj) {
        try {
            JSONObject p = new JSONObject();
            if (statValues != null) {
                for (Map.Entry entry : (Set<Map.Entry>) statValues.entrySet()) {
                    p.put((String) entry.getKey(), entry.getValue());
                }
            }
            jObj.put(CS.payload, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only non-null device fields become properties. A session with no device info still gets an
     * empty properties object.
     */
    private void putDeviceInfos(JSONObject jObj) {
        try {
            JSONObject properties = new JSONObject();
            if (deviceInfos != null) {
                if (deviceInfos.sn != null) {
                    properties.put(CS.sn, deviceInfos.sn);
                }
                if (deviceInfos.product != null) {
                    properties.put(CS.product, deviceInfos.product);
                }
                if (deviceInfos.child_sn != null) {
                    properties.put(CS.child_sn, deviceInfos.child_sn);
                }
                if (deviceInfos.child_product != null) {
                    properties.put(CS.child_product, deviceInfos.child_product);
                }
            }
            jObj.put(CS.properties, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses startTime, the moment start() was called, as the record timestamp, not the end time.
     * Returns null if any step throws, and end() passes that null on to writeLog.
     */
    private String buildJson() {
        try {
            JSONObject jo = new JSONObject();
            jo.put(CS.timestamp, startTime);
            ReportHeader.fillHeader(jo, XmCore.get().getContext(), logParams);
            jo.put(CS.event_type, getEventType());
            putDeviceInfos(jo);
            putPayload(jo);
            return jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public synchronized void end() {
        // Clearing isRunning before writing means a second end() call, or one made without
        // start(), does nothing.
        if (!isRunning) {
            return;
        }
        isRunning = false;
        try {
            String jsonStr = buildJson();
            writeLog(jsonStr, 0, 3);
        } catch (Exception e) {
        }
        // The map is cleared even when building or writing failed, because exceptions above are
        // swallowed.
        if (statValues != null) {
            statValues.clear();
        }
    }


    @Override
    public DeviceInfos getDeviceInfos() {
        // Created on demand so callers can fill fields before end(). start() drops it, so each
        // session begins without device details.
        if (deviceInfos == null) {
            deviceInfos = new DeviceInfos();
        }
        return deviceInfos;
    }

    public String getEventType() {
        return eventType;
    }

    @Override
    public void start() {
        if (isRunning) {
            return;
        }
        // statValues is not reset here, because end() already emptied it. A start() during a
        // running session is ignored and keeps the original start time.
        startTime = System.currentTimeMillis();
        isRunning = true;
        deviceInfos = null;
    }

    @Override
    public long getTimestamp() {
        // Returns the elapsed milliseconds since start(), not a wall-clock time. Before the first
        // start(), startTime holds its default value.
        return System.currentTimeMillis() - startTime;
    }


    @Override
    public void putField(int key, Object value) {
        if (!isRunning) {
            return;
        }
        if (statValues == null) {
            statValues = new HashMap();
        }
        String k = LogMessageBuilder.h("PP", key);
        // Keys 5, 9 and 10 keep their first value in a session. Keys 6, 7, 8, 11 and 12 are
        // summed: putField(6, 3L) then putField(6, 4L) stores 7. Any other key is overwritten.
        // Summed keys must be passed as Long, or the cast throws out of this method.
        if (key == 5 || key == 10 || key == 9) {
            // 只保留第一次的值
            if (statValues.containsKey(k)) {
                return;
            }
        } else if (key == 6 || key == 7 || key == 8 || key == 11 || key == 12) {
            // 累加已有的值
            if (statValues.containsKey(k)) {
                long p = (long) value;
                long get = (long) statValues.get(k);
                value = p + get;
            }
        }
        statValues.put(k, value);
    }


}
