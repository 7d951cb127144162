/*
 * Collects one P2P connection's data and turns it into a JSON report string. start opens a session
 * with the device serial, MAC and connection way. setP2pInfo, addFunction and getWakeBean add
 * traffic counters, function records and wake details, and finish stores the outcome and connect
 * duration. toJson then builds the header, session properties, function array, transport
 * aggregation, event type, page and package name. reset drops only the JSON and the function
 * records, so the session, tag and transport data carry over to the next report.
 */
package com.xm.xm_log_lib;

import android.content.Context;

import com.xm.xm_log_lib.sdk_stat.FunBean;
import com.xm.xm_log_lib.sdk_stat.SDKLog;
import com.xm.xm_log_lib.sdk_stat.p2p.P2PKeepAlive;
import com.xm.xm_log_lib.sdk_stat.p2p.P2PWakeBean;
import com.xm.xm_log_lib.sdk_stat.p2p.SDKP2pInfo;
import com.jalvivia.xmapi.XMHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P2PReportBuilder implements P2PReporter {
    /**
     * Created on the first addFunction call; reset empties it and drops it.
     */
    private List<FunBean> functionRecords;
    /**
     * Rebuilt by each toJson; the private builders do nothing while it is null.
     */
    private JSONObject json;
    private SDKP2pInfo videoP2pInfo;
    private SDKP2pInfo audioP2pInfo;
    /**
     * Holds the MAC as send body and the serial as receive body. Its status is first the
     * connection way and then the error, and describe holds the identity given to finish.
     */
    public ActionRecord session;
    private P2PKeepAlive keepAlive;
    /**
     * Start time of the session, used by finish to compute the connect duration.
     */
    public long startTime;
    private P2PWakeBean wakeBean;
    public String tag;
    /**
     * Looked up through XMHttp for page_name only; the header takes its context from the SDK
     * listeners instead.
     */
    private Context context;
    // 0 until the context has been looked up once through XMHttp
    private int contextLookup;

    /**
     * Created on demand; toJson takes the current bean and clears the field, so each bean goes
     * into at most one report.
     */
    @Override
    public P2PWakeBean getWakeBean() {
        if (wakeBean == null) {
            wakeBean = new P2PWakeBean();
        }
        return wakeBean;
    }

    /**
     * A null info gives an empty object, so the audio or video entry is still present.
     */
    private JSONObject getKeepAlive(SDKP2pInfo info) throws JSONException {
        JSONObject keepAliveJo = new JSONObject();
        if (info != null) {
            keepAliveJo.put(ReportKeys.frameTotalKey, info.getFrame_total());
            keepAliveJo.put(ReportKeys.receiveBytesKey, info.getReceive_bytes());
            keepAliveJo.put(ReportKeys.sendBytesKey, info.getSend_bytes());
        }
        return keepAliveJo;
    }

    /**
     * Empty when no report is being built or no keep-alive data was set.
     */
    private JSONObject getKeepAlive() {
        JSONObject aggregate = new JSONObject();
        if (json == null) {
            return aggregate;
        }
        if (keepAlive != null)
            try {
                aggregate.put(ReportKeys.minKey, keepAlive.getMin());
                aggregate.put(ReportKeys.maxKey, keepAlive.getMax());
                aggregate.put(ReportKeys.avgKey, keepAlive.getAvg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        return aggregate;
    }

    /**
     * Writes aggregation as an object with audio, video and keepalive members, any of which may be
     * empty.
     */
    private void setTransport() {
        if (json == null) {
            return;
        }
        try {
            JSONObject aggregate = new JSONObject();
            JSONObject audioParam = getKeepAlive(audioP2pInfo);
            aggregate.put(ReportKeys.audioKey, audioParam);
            JSONObject videoParam = getKeepAlive(videoP2pInfo);
            aggregate.put(ReportKeys.videoKey, videoParam);
            JSONObject keepAliveParam = getKeepAlive();
            aggregate.put(ReportKeys.keepAliveKey, keepAliveParam);
            json.put(ReportKeys.aggregationKey, aggregate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the references are stored; their values are read when toJson runs.
     */
    @Override
    public void setP2pInfo(SDKP2pInfo videoP2pInfo, SDKP2pInfo audioP2pInfo, P2PKeepAlive keepAlive) {
        this.videoP2pInfo = videoP2pInfo;
        this.audioP2pInfo = audioP2pInfo;
        this.keepAlive = keepAlive;
    }

    /**
     * Must run before finish, which reads the session without a null check.
     */
    @Override
    public void start(int connectWay, String deviceSn, String mac, String tag) {
        this.session = new ActionRecord();
        this.startTime = System.currentTimeMillis();
        this.session.setStartTime(startTime);
        this.session.setSendBody(mac);
        this.session.setReceiveBody(deviceSn);
        this.session.setStatus(connectWay);
        this.tag = tag;
    }

    /**
     * Unlike the LAN builder, this keeps the session, tag, start time, P2P info, keep-alive and
     * context.
     */
    @Override
    public void reset() {
        this.json = null;
        if (this.functionRecords != null) {
            this.functionRecords.clear();
        }
        this.functionRecords = null;
    }

    @Override
    public String toJson() {
        this.json = new JSONObject();
        try {
            // The wake bean is detached first, so a getWakeBean call during or after this build
            // starts a new bean for the next report.
            P2PWakeBean wb = wakeBean;
            wakeBean = null;
            addCommon();
            addSession(wb);
            addFunction();
            setTransport();
            json.put(ReportKeys.eventTypeKey, ReportKeys.ConnectionType.p2pType);
            if (SDKLog.get().getSDKMqttListener() != null) {
                json.put(ReportKeys.pageKey, SDKLog.get().getSDKMqttListener().getActivityName());
            } else {
                json.put(ReportKeys.pageKey, "unknown");
            }
            // The lookup is tried at most once per builder; after a failure the context stays null
            // and every later page_name is empty.
            if (context == null && contextLookup == 0) {
                contextLookup = 1;
                try {
                    // reading the static field makes sure XMHttp is initialised
                    int xmHttpField = XMHttp.DEFAULT_VALUE;
                    // Calls the static getContext through reflection, passing null as the
                    // receiver.
                    context = (Context) XMHttp.class.getMethod("getContext").invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (context != null) {
                    json.put(ReportKeys.pageNameKey, context.getPackageName());
                } else {
                    json.put(ReportKeys.pageNameKey, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Even after a failure the partly filled JSON is returned.
        return json.toString();
    }

    /**
     * Writes the seven shared function fields; unlike the LAN builder, it leaves out the bodies
     * and the count.
     */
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
     * Each report gets a new session id and moves the end time to now. Wake details are added only
     * when a bean was detached for this report.
     */
    private void addSession(P2PWakeBean wb) {
        try {
            if (json == null) {
                return;
            }
            JSONObject properties = new JSONObject();
            if (session != null) {
                session.setEndTime(System.currentTimeMillis());
                String uuid = UUID.randomUUID().toString();
                properties.put(ReportKeys.sessionKey, uuid);
                properties.put(ReportKeys.startTimeKey, session.getStartTime());
                properties.put(ReportKeys.endTimeKey, session.getEndTime());
                properties.put(ReportKeys.durationKey, session.getDuration());
                properties.put(ReportKeys.deviceIdKey, session.getReceiveBody());
                properties.put(ReportKeys.p2pKey, session.getSendBody());
                properties.put(ReportKeys.modelKey, session.getStatus());
                properties.put(ReportKeys.remoteKey, session.getDescribe());
                properties.put(ReportKeys.durationConnectKey, session.getTimestamp());
                if (wb != null) {
                    properties.put(ReportKeys.productKey, wb.getProduct());
                    properties.put(ReportKeys.wakeStatusKey, wb.getWake_status());
                    properties.put(ReportKeys.wakeUpTimeKey, wb.getWake_up_time());
                }
            }
            json.put(ReportKeys.propertiesKey, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A negative error stores an empty remote, otherwise the identity: finish("a", -1) gives
     * remote "" and model -1, and finish("a", 0) gives remote "a" and model 0.
     */
    @Override
    public void finish(String identity, int error) {
        if (error < 0) {
            session.setDescribe("");
        } else {
            session.setDescribe(identity);
        }
        session.setStatus(error);
        // Connect duration is the milliseconds since start, written later as duration_connect.
        session.setTimestamp(System.currentTimeMillis() - this.startTime);
    }

    /**
     * Header failures are swallowed, and the report then has no header.
     */
    private void addCommon() {
        try {
            ReportHeader.fillHeader(json, getContext(), tag);
        } catch (Exception e) {
        }
    }

    /**
     * Prefers the HTTP listener's context over the MQTT listener's; returns null when neither has
     * one.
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
}
