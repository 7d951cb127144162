/*
 * Records one statistics event as a session. start opens a log file and writes a first report
 * body. putField adds keyed values to an in-memory map and to the file. end builds the final JSON
 * report, sends it with an UploadCallback, closes the file and clears the map, and a successful
 * send triggers upload of pending logs. The recording flag makes start a no-op while a session is
 * open and end a no-op when none is.
 */
package com.xm.xm_log_lib;

import com.xm.core.CS;
import com.xm.core.XmCore;
import com.xm.core.bean.DeviceInfos;
import com.xm.core.server.BaseLogFileService;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应用层业务报告
 */
public class AppStatisticsReporter extends BaseLogFileService implements StatisticsRecorder {
    /**
     * Used as the log file name and as the prefix of every payload key; the constructor keeps
     * "APP" when it is given null.
     */
    public String eventType = "APP";

    private Map payload;
    private DeviceInfos deviceInfos;


    public AppStatisticsReporter(String eventType) {
        super();

        this.nodeLogName = "app_statistics_20250120";

        if (eventType != null) {
            this.eventType = eventType;
        }
    }

    /**
     * 触发上报
     */
    public static void triggerReport(AppStatisticsReporter statisticsReporter) {
        statisticsReporter.uploadPendingLogs();
    }

    /**
     * Always writes a properties object, even an empty one when deviceInfos is null; only the ids
     * that are not null are included.
     */
    private void addDeviceInfo(JSONObject parentNode) {
        try {
            JSONObject child = new JSONObject();

            if (deviceInfos != null) {
                if (deviceInfos.sn != null) {
                    child.put(CS.sn, deviceInfos.sn);
                }

                if (deviceInfos.product != null) {
                    child.put(CS.product, deviceInfos.product);
                }

                if (deviceInfos.child_sn != null) {
                    child.put(CS.child_sn, deviceInfos.child_sn);
                }

                if (deviceInfos.child_product != null) {
                    child.put(CS.child_product, deviceInfos.child_product);
                }
            }

            parentNode.put(CS.properties, child);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The report combines the start timestamp, the ReportHeader fields, the event type, device
     * properties and the payload; if any step throws, null is returned instead.
     */
    private String buildReportJson() {
        try {
            JSONObject root = new JSONObject();

            root.put(CS.timestamp, startTime);

            ReportHeader.fillHeader(root, XmCore.get().getContext(), nodeLogName);

            root.put(CS.event_type, getEventType());

            //添加设备信息
            addDeviceInfo(root);

            //添加属性
            addPayload(root);

            return root.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 立即执行上报
     */
    @Override
    public void report() {
        uploadPendingLogs();
    }

    @Override
    public synchronized void end() {
        // Only the first end after a start builds and sends a report; later calls return here.
        if (!recording) {
            return;
        }

        recording = false;

        try {
            String reportJson = buildReportJson();

            //发送业务数据
            StatReporter.ResultCallback2 resultCallback = new UploadCallback(this);
            // The path is read while the writer is still open, because LogFileWriter.closeLog sets
            // its path to null.
            if (logWriter != null) {
                resultCallback.setFile(new File(logWriter.getFilePath()));
            }

            sendLog(reportJson, 0, 3, resultCallback);

            //关闭文件
            closeWriter();
        } catch (Exception e) {
        }

        // Runs even when sending threw, so the next session starts with an empty payload.
        if (payload != null) {
            payload.clear();
        }
    }

    public String getEventType() {
        return eventType;
    }

    @Override
    public DeviceInfos getDeviceInfos() {
        if (deviceInfos == null) {
            deviceInfos = new DeviceInfos();
        }
        return deviceInfos;
    }

    private void addPayload(JSONObject parentNode) {
        try {
            JSONObject child = new JSONObject();

            if (payload != null) {
                Iterator iterator = payload.entrySet().iterator();
                Map.Entry entry;
                while (iterator.hasNext()) {
                    entry = (Map.Entry) iterator.next();

                    child.put((String) entry.getKey(), entry.getValue());
                }
            }

            parentNode.put(CS.payload, child);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        if (recording) return;

        resetState();

        this.logFileName = eventType;
        this.startTime = System.currentTimeMillis();
        recording = true;

        //开启日志
        initWriter();

        try {
            // The payload is empty at this point, so this first body carries the header and device
            // fields with an empty payload object.
            putBody(buildReportJson());
        } catch (Exception e) {
        }
    }

    @Override
    public void putField(int key, Object value) {
        if (!recording) return;

        if (payload == null) {
            payload = new HashMap();
        }

        // A null value becomes the string "0", so the key is still recorded.
        if (value == null) {
            value = "0";
        }

        // The key is the event type followed by the id, e.g. "APP" and 5 give "APP5".
        String tempKey = eventType + key;

        // The first value for a key wins; a later put with the same id is dropped and not written
        // to the file.
        if (payload.containsKey(tempKey)) {
            return;
        }

        payload.put(tempKey, value);

        writeLogLine(tempKey, String.valueOf(value));
    }
}
