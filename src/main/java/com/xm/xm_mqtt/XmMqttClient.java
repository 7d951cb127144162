package com.xm.xm_mqtt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.xm.core.utils.APPStatisticsUtil;
import com.xm.core.utils.SDKNodeUtil;
import com.xm.xm_log_lib.LogFileManager;
import com.xm.xm_log_lib.sdk_stat.SDKLog;
import com.xm.xm_log_lib.sdk_stat.SDKMqttListener;
import com.xm.xm_mqtt.bean.XmExpands;
import com.xm.xm_mqtt.bean.XmMqttInfo;
import com.xm.xm_mqtt.bean.XmMqttSetting;
import com.xm.xm_mqtt.callback.XmMqttListener;
import com.xm.xm_mqtt.utils.NetChangeReceiver;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

/**
 * Private constructor plus getInstance make this a process-wide singleton. postStatus,
 * postConnectState, onSendResult and dispatchSendComplete call handler.post without a null check,
 * so setHandler must be called before anything can report.
 */
public class XmMqttClient {
    /**
     * Holds the seq most recently returned by nextSeq, whether it came from the caller's XmExpands
     * or was drawn at random.
     */
    public int lastSeq;
    /**
     * lastCmd and lastAck are reset at the start of each onMessageReceived call and then filled
     * from the message that just arrived.
     */
    public int lastCmd;
    public boolean lastAck;
    /**
     * Runs listener dispatch, the 500 ms send-result delay, and the reconnect and disconnect
     * timers, so all of these happen on this handler's thread.
     */
    private Handler handler;
    /**
     * When true, each listener's onMessageArrived or onMessageSendResult call gets its own try, so
     * one throwing listener does not stop the rest. When false, the first exception ends the loop
     * through the outer catch.
     */
    private boolean safeDispatch = true;
    /**
     * When true, getMqttParams stops the current client before it fetches. setAuthorization clears
     * it.
     */
    private boolean authReset;
    private static XmMqttClient instance;
    /**
     * A non-null value means that both this receiver and lifecycleCallbacks are registered.
     * setAutoConnect2 uses this one reference to register or unregister both together.
     */
    private NetChangeReceiver netChangeReceiver;
    /**
     * Outside listener that onNetworkChanged calls after its own reconnect handling. Exceptions it
     * throws are caught and printed.
     */
    private NetChangeReceiver.NetChangeListener netChangeListener;
    private Application application;
    /**
     * Null whenever no client exists. stopMqtt sets it to null after closing, and connectMqtt
     * refuses to build a new client while it is non-null.
     */
    public MqttAsyncClient mqttClient;
    /**
     * Raw list of XmMqttListener. It is changed and iterated only while holding the setting
     * monitor.
     */
    public List listeners = new ArrayList();
    private String appKey;
    private String appSecret;
    private String authorization;
    private String activityName = "";
    /**
     * Lets subscribe skip topics it has already sent. connect clears it before each new client, so
     * the subscribe on success starts over.
     */
    public List subscribedTopics = new ArrayList();
    /**
     * Maps a seq string to a NamedRunnable. onMessageReceived removes the matched value from the
     * handler queue as well as from this map.
     */
    public Map pendingRequests = new HashMap();

    /**
     * Holds the fetched host, port, credentials and timing values, and is also the monitor for
     * most synchronized blocks in the class. connect nests this lock inside its own instance lock.
     */
    private final XmMqttSetting setting = new XmMqttSetting();
    //正在连接
    private boolean connecting;
    /**
     * True while MqttHostFetcher.doPost runs. connect logs and returns for as long as it is set.
     */
    private boolean fetchingConfig;
    /**
     * Set when connectMqtt starts building a client. ConnectListener reads it to log how many
     * milliseconds the connect took.
     */
    private long connectTime;
    /**
     * Set when getMqttParams starts a fetch, and cleared only by release. onActivityStarted
     * reconnects only when it is set, and connect re-fetches parameters only when it is set.
     */
    public boolean paramsRequested;
    /**
     * Start time of the current connect attempt. connect compares it with a 15 s limit to abandon
     * a stuck attempt.
     */
    private long connectingSince;
    /**
     * Set by connectionLost. If a later fetch succeeds while it is set, getMqttParams clears it
     * and calls connect(6) at once instead of posting status 1101.
     */
    public boolean reconnecting;

    //判断当前页面生命周期是否在前台  活跃
    private boolean inForeground = true;

    private SDKMqttListener sdkListener;
    // -1: 未检测, 1: 有 Logger, 0: 没有 Logger
    private int loggerState = -1;
    /**
     * Time of the last accepted getMqttParams call. Another call within 500 ms of it returns
     * without doing anything.
     */
    public long lastParamsTime;

    /**
     * configure logs the SDK version only while this is true and then clears it, so only the first
     * configure call logs the version.
     */
    private boolean versionLogged = true;

    private ClassChecker classChecker = new ClassChecker();
    /**
     * Installed on each new client in connectMqtt. stopMqtt detaches it before disconnecting, so a
     * deliberate stop does not come back through connectionLost.
     */
    private MqttCallback mqttCallback = new MqttCallback() {//总体的Mqtt通道回调
        @Override
        public void connectionLost(Throwable cause) {
            // The connecting flag is cleared first, so connect calls made from here on are not
            // blocked by the 15 s in-progress check.
            clearConnecting(XmMqttClient.this);
            XmMqttClient.this.log("connectionLost:" + (mqttClient == null ? 0 : mqttClient.hashCode()));
            XmMqttClient.this.logThrowable(cause);
            try {
                XmMqttClient.this.reconnecting = true;
                // Together with reconnecting=true set just above, clearing the setting means the
                // next successful getMqttParams fetch calls connect(6) by itself.
                final XmMqttSetting mqttSetting = XmMqttClient.getSettingFrom(XmMqttClient.this);
                if (mqttSetting != null) {
                    mqttSetting.clearSetting();
                }
                postStatus(1001);
                // Removing the runnable before posting it keeps at most one pending reconnect. The
                // delay is the setting's auto_connect_time in milliseconds.
                getHandlerOf(XmMqttClient.this).removeCallbacks(getReconnectRunnable(XmMqttClient.this));
                getHandlerOf(XmMqttClient.this).postDelayed(getReconnectRunnable(XmMqttClient.this), getSettingFrom(XmMqttClient.this).getAuto_connect_time());
                log("Reconnect In " + getSettingFrom(XmMqttClient.this).getAuto_connect_time() + " milliseconds");
                if (cause != null) {
                    cause.printStackTrace();
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

            // Paho calls this on its own thread. dispatchSendComplete moves the follow-up onto the
            // handler.
            XmMqttClient.this.log("发送完成");
            XmMqttClient.this.dispatchSendComplete();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // MqttMessage.toString returns the payload decoded as a string. The seq passed on is 0
            // and may be replaced by a pending request's task id.
            XmMqttClient.this.log("messageArrived:  " + message.toString());
            XmMqttClient.this.onMessageReceived(0, topic, message.toString());
        }
    };
    /**
     * Registered with the NetChangeReceiver in setAutoConnect2. It hands each state change to
     * onNetworkChanged.
     */
    private NetChangeReceiver.NetChangeListener netListener = new NetChangeReceiver.NetChangeListener() {
        @Override
        public void onChangeListener(int state) {
            onNetworkChanged(state);
        }


    };

    /**
     * With a client present, even one not yet connected, it only calls
     * XmMqttManager.sendAppControl. With no client it calls connect(8), which still does nothing
     * in the background or while a fetch is running. The outside netChangeListener hears about the
     * change in both cases.
     */
    private void onNetworkChanged(int state) {
        this.log("网络监听发生 变化：" + state + " isStart:" + this.inForeground + " isAutoConnect" + this.setting.isAutoConnect());
        SDKNodeUtil.putNetworkNodeForce();
        if ((this.mqttClient != null)) {
            XmMqttManager.get().sendAppControl(null, 0, new JSONObject());
        } else {
            connect(8);
        }
        try {
            if (this.netChangeListener != null) {
                this.netChangeListener.onChangeListener(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered only while auto-connect is on, and unregistered together with netChangeReceiver.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        //生命周期变化监听
        private long lastTime;
        // Hash of the most recently started activity. Only stopping that same activity marks the
        // app as in the background, so an older activity stopping after a newer one has started
        // does not.
        private long activityHash;

        @Override
        public void onActivityStarted(Activity activity) {
            try {
                this.activityHash = activity.hashCode();
                // Cancels a disconnect that an earlier onActivityStopped scheduled through
                // scheduleStop.
                getHandlerOf(XmMqttClient.this).removeCallbacks(getDisconnectRunnable(XmMqttClient.this));
                inForeground = true;
                activityName = activity.getClass().getName();
                XmMqttClient.this.log("---- onActivityStarted: " + activity);
                // 在后台停留超过自动断开时间后回到前台，先关闭旧连接
                if (lastTime != 0 && System.currentTimeMillis() - lastTime >= XmMqttManager.get().getMqttConfigSetting().getAuto_disconnect_time()) {
                    stopMqtt(9);
                }
                lastTime = 0;
                // Reconnects only when auto-connect is on, parameters were requested before, and
                // there is no live connection. connect(2) also posts status 1301, and an existing
                // unconnected client is handed to sendAppControl instead.
                if (getSettingFrom(XmMqttClient.this).isAutoConnect() && paramsRequested && !isConnected()) {
                    if (mqttClient == null) {
                        connect(2);
                    } else {
                        XmMqttManager.get().sendAppControl(null, 0, new JSONObject());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            try {
                XmMqttClient.this.log("---- onActivityStopped: " + activity.getClass().getName());
                // Any other activity stopping leaves inForeground and lastTime as they are.
                if (activity.hashCode() == this.activityHash) {
                    inForeground = false;
                    lastTime = System.currentTimeMillis();
                }
                // Schedules the delayed disconnect on every stop, not just for the tracked
                // activity. The next onActivityStarted removes it.
                if (getSettingFrom(XmMqttClient.this).isAutoConnect()) {
                    runScheduleStop(XmMqttClient.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };


    /**
     * Builds the SDKLog listener once. It reports no Context and reads the activity name from
     * activityName, which onActivityStarted keeps up to date.
     */
    private void initSdkListener() {
        if (sdkListener == null) {
            sdkListener = new SDKMqttListener() {
                @Override
                public Context getContext() {
                    return null;
                }

                @Override
                public String getActivityName() {
                    return getActivityNameOf(XmMqttClient.this);
                }
            };
        }
    }

    /**
     * The flag is the client hashCode that connectMqtt passes in, and it is used only in log
     * lines.
     */
    public class ConnectListener implements IMqttActionListener {//连接mqtt监听
        private int flag;

        public ConnectListener(int flag) {
            this.flag = flag;
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            XmMqttClient.this.clearConnecting(XmMqttClient.this);
            XmMqttClient.this.log("onConnect Success: flag:" + flag + ' ' + asyncActionToken.getClient().getClientId());
            getHandlerOf(XmMqttClient.this).removeCallbacks(getReconnectRunnable(XmMqttClient.this));
            XmMqttClient.this.log("连接成功  time:" + (System.currentTimeMillis() - XmMqttClient.this.getConnectTimeOf(XmMqttClient.this)));
            // subscribe reads mqttClient again here, so it subscribes with the client that is
            // current at this moment.
            XmMqttClient.this.subscribe(getSettingFrom(XmMqttClient.this).getSubscribe());
            XmMqttClient.this.postConnectState(true);
            XmMqttClient.this.postStatus(1000);
            APPStatisticsUtil.retryLocationCommit();

            // With isLinkedHttpToken set, the broker-assigned client id must be all digits.
            // Otherwise the id and host are cleared, the client is stopped and a reconnect is
            // scheduled. For example "12345" is kept and "a123" triggers the reset.
            if (getSetting().isLinkedHttpToken()) {
                boolean numericOnly = isNumeric(asyncActionToken.getClient().getClientId());
                XmMqttClient.this.log("isNumeric:" + numericOnly);
                if (!numericOnly) {
                    getSetting().setClientId(null);
                    getSetting().setHost(null);
                    stopMqtt(10);
                    getHandlerOf(XmMqttClient.this).removeCallbacks(getReconnectRunnable(XmMqttClient.this));
                    getHandlerOf(XmMqttClient.this).postDelayed(getReconnectRunnable(XmMqttClient.this), getSettingFrom(XmMqttClient.this).getAuto_connect_time());
                }
            }
        }

        /**
         * Returns false for null. The empty string also fails, because \d+ needs at least one
         * digit.
         */
        private boolean isNumeric(String value) {
            if (value == null) {
                return false;
            }
            return value.matches("\\d+");
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            // Clearing the client id and calling stopMqtt(4) releases the failed client, so
            // mqttClient is null and the next connectMqtt is not refused.
            XmMqttClient.this.clearConnecting(XmMqttClient.this);
            XmMqttClient.this.log("onConnect Failure：" + exception.getMessage());
            getSettingFrom(XmMqttClient.this).setClientId((String) null);
            XmMqttClient.this.stopMqtt(4);
            exception.printStackTrace();
            XmMqttClient.this.postConnectState(false);
        }
    }

    public XmMqttSetting getSetting() {
        return this.setting;
    }

    /**
     * Lazy singleton. The synchronized modifier keeps two threads from both creating an instance.
     */
    public static synchronized XmMqttClient getInstance() {
        if (instance == null) {
            instance = new XmMqttClient();
        }
        return instance;
    }

    private XmMqttClient() {//构造函数私有，防止单例被外部初始化
    }

    /**
     * Must run before connect or setAutoConnect2, which log a message and return while application
     * is null. The SDK log listener is hooked up only when the log library is on the classpath.
     */
    public void init2(Application context) {
        this.application = context;
        if (classChecker.isLogLibAvailable()) {
            initSdkListener();
            SDKLog.get().setSDKMqttListener(sdkListener);
        }
    }

    public Application getApplication() {
        return this.application;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSafeDispatch(boolean safeDispatch) {
        this.safeDispatch = safeDispatch;
    }

    /**
     * Clearing authReset means the next getMqttParams will not stop the current client.
     */
    public void setAuthorization(String authorization) {
        this.authReset = false;
        this.authorization = authorization;
        this.log("setAuthorization");
    }

    /**
     * Turns the whole stack trace into one string, so it goes to the console and to the log file
     * like any other log line.
     */
    public void logThrowable(Throwable e) {
        try {
            if (e == null) {
                this.log("logThrowable: ex=null");
                return;
            }
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            this.log(sw.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getAuthorization() {
        return this.authorization;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    /**
     * Runs under the setting monitor. Status 1002 is posted only when a client existed, while flag
     * 6 posts 1300 even when no client existed.
     */
    public void stopMqtt(int flag) {
        synchronized (this.setting) {
            this.log("stopMqtt flag: " + flag + " client==null:" + (mqttClient == null ? "true" : mqttClient.hashCode()));
            if (this.mqttClient != null) {
                postStatus(1002);
                try {
                    this.mqttClient.setCallback((MqttCallback) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (this.isConnected()) {
                    try {
                        // This path is used when the client reports itself connected. Exceptions
                        // are printed and the close below still runs.
                        this.mqttClient.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.log("disconnect mqtt");
                } else {
                    try {
                        // A connect still in progress is cut off so it cannot complete on a released client.
                        this.mqttClient.disconnectForcibly(0, 0, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cut connect never reports, so its connecting flag is cleared here.
                    this.connecting = false;
                }

                try {
                    this.mqttClient.close();
                    this.log("close mqtt");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Setting this to null is what lets connectMqtt build a new client. The call to
                // reset runs only when a client was actually torn down.
                this.mqttClient = null;
                this.reset();
            }

            if (flag == 6) {
                postStatus(1300);
            }
        }

    }

    public void reset() {

    }


    public MqttAsyncClient getClient() {
        return this.mqttClient;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public Map getPendingRequests() {
        return this.pendingRequests;
    }

    /**
     * Passing null key and trust managers makes SSLContext use the platform defaults. The method
     * returns null if the context cannot be built, and connectMqtt passes that result to
     * setSocketFactory as it is.
     */
    public SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext e = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            e.init(null, null, new SecureRandom());
            return e.getSocketFactory();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * False both when no client exists and when a client exists but its connect has not finished.
     */
    public boolean isConnected() {
        return this.mqttClient != null && this.mqttClient.isConnected();
    }

    /**
     * Logs each listener's flag and hashCode. It returns early when the list is empty.
     */
    public void logListeners() {
        if (this.listeners.isEmpty()) {
            return;
        }
        try {
            Iterator localIterator = this.listeners.iterator();

            while (localIterator.hasNext()) {
                XmMqttListener xmMqttListener = (XmMqttListener) localIterator.next();
                this.log("XmMqttListener flag:" + xmMqttListener.getFlag() + " hascode=" + xmMqttListener.hashCode());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Posts a MqttClientTask built with code 0 to the handler, so the follow-up work leaves Paho's
     * callback thread.
     */
    public void dispatchSendComplete() {
        this.handler.post(new MqttClientTask(this, 0));
    }

    /**
     * The order matters. setAutoConnect2(false) unregisters the receiver and lifecycle callbacks
     * first, so nothing reconnects while the client is stopped and listeners are cleared. After
     * that, netChangeReceiver is usually already null.
     */
    public void release() {
        synchronized (this.setting) {
            try {
                setAutoConnect2(false, 3);
                this.stopMqtt(3);
                clearListeners();
                this.paramsRequested = false;
                if (netChangeReceiver != null) {
                    application.unregisterReceiver(netChangeReceiver);
                }
                netChangeReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the setting monitor so clearing does not overlap a dispatch that is iterating the
     * list.
     */
    public void clearListeners() {
        synchronized (this.setting) {
            this.listeners.clear();
        }
    }

    /**
     * Always asks for a copy in the log file, but logMessage writes one only if the log library is
     * present.
     */
    public void log(String msg) {
        this.logMessage(msg, true);
    }

    /**
     * mqttClient is dereferenced without a null check, so callers must already hold a client. The
     * topic is recorded before the asynchronous result arrives, so a failed subscribe stays in the
     * list until connect clears it.
     */
    public void subscribe(String topic) {
        if (this.mqttClient.isConnected() && topic != null && !this.subscribedTopics.contains(topic)) {
            try {
                this.log("开始订阅:" + topic);
                this.subscribedTopics.add(topic);
                this.mqttClient.subscribe(topic, this.subscribedTopics.size(), null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        XmMqttClient.this.log("订阅成功");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        XmMqttClient.this.log("订阅失败");
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {
            this.log("忽略订阅");
        }

    }


    /**
     * Synchronized on the instance and then on the setting inside. The checks run in order: init2
     * called, no fetch running, no recent connect in progress, app in the foreground. Only then is
     * isConfig consulted.
     */
    public synchronized void connect(int flag) {
        if (this.application == null) {
            this.log("请先初始化 init()");
        } else if (this.fetchingConfig) {
            this.log("获取配置中");
        } else {
            if (this.connecting) {
                // Example: an attempt started 16000 ms ago is abandoned and the client and setting
                // are cleared. One started 5000 ms ago makes this call return.
                int connectTime = (int) (System.currentTimeMillis() - this.connectingSince);
                this.log("Connecting");
                // 连接超过 15 秒仍未完成时，放弃并重新连接
                if (connectTime > 15000) {
                    this.connecting = false;
                    this.stopMqtt(8);
                    this.setting.clearSetting();
                } else {
                    return;
                }
            }

            // No connect happens in the background. onActivityStarted retries when the app comes
            // back.
            if (!this.inForeground) {
                this.log("activity stop");
            } else {
                // Only flag 2, the call from onActivityStarted, posts status 1301.
                if (flag == 2) {
                    this.postStatus(1301);
                }

                synchronized (this.setting) {
                    if (this.setting.isConfig()) {//判断是否已经完成配置
                        this.log("开始连接 :" + flag + " isConnect:" + this.isConnected());
                        if (!this.isConnected()) {
                            this.log("\nMQTT参数:" + this.setting.toString());
                            // Must come before the connect task. connectMqtt refuses to build a
                            // client while mqttClient is non-null, so any half-built client is
                            // dropped here.
                            this.stopMqtt(2);
                            this.subscribedTopics.clear();
                            this.connecting = true;
                            this.connectingSince = System.currentTimeMillis();

                            // Removing the task before executing it keeps at most one connect
                            // queued on the pool.
                            ThreadPoolManager2.removeTask(this.connectRunnable);
                            ThreadPoolManager2.execute(this.connectRunnable);
                        }
                    } else {
                        // Without a complete setting, parameters are re-fetched only when a fetch
                        // was requested before.
                        this.log((this.setting.isAutoConnect() ? "自动连接 配置无效" : "配置无效") + "isGetMqttParams:" + this.paramsRequested + " type:" + flag);
                        if (this.paramsRequested) {
                            getMqttParams(2);
                        }

                    }
                }
            }
        }
    }

    /**
     * A null message is ignored. The file copy depends on LogFileManager being on the classpath,
     * because the log library is optional.
     */
    public void logMessage(String msg, boolean saveToFile) {
        if (msg != null) {
            this.logToConsole(msg);
            if (saveToFile) {
                if (classChecker.isClassAvailable("com.xm.xm_log_lib.LogFileManager")) {
                    LogFileManager.get().putMqttLog(msg);
                }
            }
        }
    }


    /**
     * The log callback receives every message even when the log switch is off. The isLog switch
     * only controls printing to Logger or to android.util.Log.
     */
    public void logToConsole(String msg) {
        if (msg == null) {
            return;
        }
        XmMqttSetting xmMqttSetting = XmMqttManager.get().getMqttConfigSetting();
        if (xmMqttSetting.getXmMqttLogCallback() != null) {
            xmMqttSetting.getXmMqttLogCallback().onLog("xmmqtt", msg);
        }
        if (xmMqttSetting.isLog()) {//log 开关
            if (xmMqttSetting.isLogger()) {
                // The class lookup is cached in loggerState. Turning isLogger off sets it back to
                // -1, so the check runs again the next time isLogger is on.
                if (this.loggerState == -1) {
                    try {
                        Class.forName("com.orhanobut.logger.Logger");
                        this.loggerState = 1;
                    } catch (ClassNotFoundException ex) {
                        this.loggerState = 0;
                    }
                }
            } else {
                this.loggerState = -1;
            }

            if (this.loggerState == 1) {
                // A level outside these five cases prints nothing.
                switch (xmMqttSetting.getMqttLogLevel()) {
                    case DEBUG:
                        Logger.d("xmmqtt" + '\n' + msg);
                        break;
                    case INFO:
                        Logger.i("xmmqtt" + '\n' + msg, new Object[0]);
                        break;
                    case VERBOSE:
                        Logger.v("xmmqtt" + '\n' + msg);
                        break;
                    case WARN:
                        Logger.w("xmmqtt" + '\n' + msg);
                        break;
                    case ERROR:
                        Logger.e("xmmqtt" + '\n' + msg, new Object[0]);
                }
            } else {
                switch (xmMqttSetting.getMqttLogLevel()) {
                    case DEBUG:
                        Log.d("xmmqtt", msg);
                        break;
                    case INFO:
                        Log.i("xmmqtt", msg);
                        break;
                    case VERBOSE:
                        Log.v("xmmqtt", msg);
                        break;
                    case WARN:
                        Log.w("xmmqtt", msg);
                        break;
                    case ERROR:
                        Log.e("xmmqtt", msg);
                }
            }
        }

    }

    /**
     * The key and secret are stored even when empty. In that case status 1200 is posted, and the
     * fetch thread in getMqttParams posts 1200 again and stops.
     */
    public void configure(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            postStatus(1200);
        }

        if (this.versionLogged) {
            XmMqttClient.getInstance().log("mqtt version:" + XmMqttManager.get().getVersion());
            this.versionLogged = false;
        }
        this.log("configAppKey");
    }

    /**
     * The call is skipped only when flag is 0, a fetch was already requested and auto-connect is
     * on. Any non-zero flag passes. Example: flag 0 after the first fetch with auto-connect on
     * logs "忽略" and returns.
     */
    public void getMqttParams(int flag) {
        if (flag != 0 || !this.paramsRequested || !this.getSetting().isAutoConnect()) {
            // Sets inForeground to true so the connect that may follow this fetch is not refused
            // as background.
            this.inForeground = true;
            long curTime = System.currentTimeMillis();
            // Debounce: a second call 300 ms after the last accepted one returns here without
            // fetching.
            if (curTime - this.lastParamsTime < 500L) {
                return;
            }

            this.lastParamsTime = curTime;
            if (!this.paramsRequested) {
                this.log("mqtt sdk version:" + XmMqttManager.get().getVersion());
                // On the first request this registers the lifecycle callbacks and the network
                // receiver, if auto-connect is already on.
                this.setAutoConnect2(this.setting.isAutoConnect(), 1);
            }

            this.log("getMqttParams:" + flag);
            if (this.authReset) {
                this.stopMqtt(1);
                this.authReset = false;
            }

            if (this.isConnected()) {
                this.log("已连接，忽略连接");
            } else {
                this.paramsRequested = true;
                (new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The key and secret are checked again on the worker thread. If either
                            // is missing it posts status 1200 and fetches nothing.
                            if (TextUtils.isEmpty(XmMqttClient.this.getAppKeyOf(XmMqttClient.this)) || TextUtils.isEmpty(XmMqttClient.this.getAppSecretOf(XmMqttClient.this))) {
                                XmMqttClient.this.postStatus(1200);
                                return;
                            }
                            // fetchingConfig is set around the blocking doPost, so connect refuses
                            // to run while parameters are half-written. The catch below clears it
                            // as well.
                            XmMqttClient.this.setFetching(XmMqttClient.this, true);
                            String result = MqttHostFetcher.doPost();
                            XmMqttClient.this.setFetching(XmMqttClient.this, false);
                            // Both string results schedule the same delayed reconnect, after
                            // posting their own status.
                            if ("no_host".equals(result)) {
                                XmMqttClient.this.postStatus(1102);
                                getHandlerOf(XmMqttClient.this).removeCallbacks(getReconnectRunnable(XmMqttClient.this));
                                getHandlerOf(XmMqttClient.this).postDelayed(getReconnectRunnable(XmMqttClient.this), getSettingFrom(XmMqttClient.this).getAuto_connect_time());
                                return;
                            }
                            if ("110400".equals(result)) {
                                XmMqttClient.this.postStatus(1200);
                                getHandlerOf(XmMqttClient.this).removeCallbacks(getReconnectRunnable(XmMqttClient.this));
                                getHandlerOf(XmMqttClient.this).postDelayed(getReconnectRunnable(XmMqttClient.this), getSettingFrom(XmMqttClient.this).getAuto_connect_time());
                                return;
                            }

                            XmMqttClient.this.log("mqtt info size:" + result.length());
                            XmMqttInfo xmMqttInfo = (XmMqttInfo) GsonHolder.getGson().fromJson(result, XmMqttInfo.class);

                            // The setting's auto-connect is set directly rather than through
                            // setAutoConnect2, so receiver registration is not changed here. The
                            // timeouts are fixed at 10000.
                            if (xmMqttInfo.isResult()) {
                                getSettingFrom(XmMqttClient.this).setOutTime(10000);
                                getSettingFrom(XmMqttClient.this).setHost(xmMqttInfo.getPayload().getHost());
                                getSettingFrom(XmMqttClient.this).setPort(xmMqttInfo.getPayload().getPort());
                                getSettingFrom(XmMqttClient.this).setClientId(xmMqttInfo.getPayload().getClient_id());
                                getSettingFrom(XmMqttClient.this).setUserName(xmMqttInfo.getPayload().getUsername());
                                getSettingFrom(XmMqttClient.this).setPublish(xmMqttInfo.getPayload().getPublish());
                                getSettingFrom(XmMqttClient.this).setSubscribe(xmMqttInfo.getPayload().getSubscribe());
                                getSettingFrom(XmMqttClient.this).setPassword(xmMqttInfo.getPayload().getPassword());
                                getSettingFrom(XmMqttClient.this).setAuto_connect_time(10000);
                                getSettingFrom(XmMqttClient.this).setAutoConnect(true);
                                // A fetch triggered after connectionLost connects straight away
                                // with flag 6. Other fetches only report status 1101 and leave
                                // connecting to the caller.
                                if (XmMqttClient.this.reconnecting) {
                                    XmMqttClient.this.reconnecting = false;
                                    XmMqttClient.this.connect(6);
                                } else {
                                    XmMqttClient.this.postStatus(1101);
                                }
                            } else if (xmMqttInfo.getCode() == 100401) {
                                XmMqttClient.this.postStatus(1201);
                            } else if (xmMqttInfo.getCode() == 110400) {
                                XmMqttClient.this.postStatus(1200);
                            } else {
                                XmMqttClient.this.postStatus(1100);
                            }

                            // 记录日志前清除密码
                            if (xmMqttInfo.getPayload() != null) {
                                // The setting already holds its own reference to the password
                                // string, so blanking the payload copy does not affect the
                                // connection.
                                xmMqttInfo.getPayload().setPassword("");
                            }

                            XmMqttClient.this.logMessage(GsonHolder.getGson().toJson(xmMqttInfo), true);
                        } catch (Exception e) {
                            // Clears fetchingConfig so a later connect is not blocked. A message
                            // containing "401" posts 1200 before the 1100 that always follows. A
                            // null message is caught by the inner try.
                            XmMqttClient.this.setFetching(XmMqttClient.this, false);
                            XmMqttClient.this.log("get mqtt info:" + e.getMessage());
                            e.printStackTrace();

                            try {
                                String error401 = "401";
                                if (e.getMessage().contains(error401)) {
                                    XmMqttClient.this.postStatus(1200);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            XmMqttClient.this.postStatus(1100);
                        }

                    }
                }).start();
            }
        } else {
            this.log("getMqttParams 忽略  flag:" + flag);
        }
    }

    /**
     * Returns -1 without application and 0 otherwise, even if registering or unregistering threw
     * and was only printed.
     */
    public int setAutoConnect2(boolean autoConnect, int fromType) {
        if (this.application == null) {
            this.log("请先初始化 init()");
            return -1;
        } else {
            this.setting.setAutoConnect(autoConnect);
            this.log("setAutoConnect:" + autoConnect + " flag:" + fromType);
            if (!autoConnect) {
                try {
                    if (this.netChangeReceiver != null) {
                        // The lifecycle callbacks are unregistered only if the receiver was
                        // registered, because the two are always added together.
                        this.application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
                        this.log("unregisterReceiver：" + "android.net.conn.CONNECTIVITY_CHANGE");
                        this.application.unregisterReceiver(this.netChangeReceiver);
                        this.netChangeReceiver = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    if (this.netChangeReceiver == null) {//每次只注册一次
                        this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
                        this.netChangeReceiver = new NetChangeReceiver();
                        this.netChangeReceiver.setNetChangeListener(this.netListener);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");//网络状态改变
                        this.application.registerReceiver(this.netChangeReceiver, intentFilter);
                        this.log("registerReceiver：" + "android.net.conn.CONNECTIVITY_CHANGE");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return 0;
        }

    }

    /**
     * Status changes reach the listeners on the handler thread, through runStatusChange and then
     * dispatchStatus.
     */
    public void postStatus(int status) {
        this.handler.post(() -> runStatusChange(this, status));
    }

    /**
     * Iterates while holding the setting monitor. One listener's exception ends the loop for the
     * listeners after it.
     */
    private void dispatchStatus(int status) {
        synchronized (this.setting) {
            try {
                Iterator localIterator = this.listeners.iterator();

                while (localIterator.hasNext()) {
                    XmMqttListener xmMqttListener = (XmMqttListener) localIterator.next();
                    xmMqttListener.onStatusChange(status);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    public void postConnectState(boolean connected) {
        this.handler.post(() -> runConnectDispatch(this, connected));
    }

    /**
     * After 500 ms, listeners receive the arguments in the order messageType, resultCode, the
     * reverse of this method's parameters.
     */
    public void onSendResult(int resultCode, int messageType, JSONObject extra) {
        this.log("onMqttSendResult result:" + resultCode + " msg_type:" + messageType);
        this.handler.postDelayed(() -> {
            dispatchSendResult(messageType, resultCode, extra);
        }, 500L);
    }


    /**
     * In the background it drops any queued connect task. If that task had not yet built a client,
     * it also clears connecting. The disconnect is posted after the setting's auto_disconnect_time
     * in either case.
     */
    private void scheduleStop() {
        this.log("_stopMqtt");
        if (!this.inForeground) {
            ThreadPoolManager2.removeTask(this.connectRunnable);
            // A dropped task that built no client must not leave the connecting flag set.
            if (this.mqttClient == null) {
                this.connecting = false;
            }
        }
        this.handler.postDelayed(this.disconnectRunnable, this.setting.getAuto_disconnect_time());
    }

    /**
     * Returns 1 when a listener was removed. It returns 0 for null or for a listener that was
     * never added.
     */
    public int removeListener(XmMqttListener xmMqttListener) {
        synchronized (this.setting) {
            if (xmMqttListener == null) {
                return 0;
            } else if (!this.listeners.contains(xmMqttListener)) {
                return 0;
            } else {
                this.listeners.remove(xmMqttListener);
                this.log("mqtt 消息监听数量：" + this.listeners.size());
                return 1;
            }
        }
    }

    public void setNetChangeListener(NetChangeReceiver.NetChangeListener netChangeListener) {
        this.netChangeListener = netChangeListener;
    }

    /**
     * A non-zero seq from extra is used as it is. Otherwise a random value in 0..999999999 is
     * drawn, for example 0 from extra leads to a random seq.
     */
    public int nextSeq(XmExpands extra) {
        int seq;
        if (extra != null && extra.getSeq() != 0) {
            seq = extra.getSeq();
        } else {
            seq = this.random.nextInt(1000000000);
        }

        this.lastSeq = seq;
        return seq;
    }


    public Random random = new Random();

    /**
     * Same pattern as dispatchStatus: one listener's exception ends the loop for the rest.
     */
    private void dispatchConnect(boolean success) {
        synchronized (this.setting) {
            try {
                Iterator localIterator = this.listeners.iterator();

                while (localIterator.hasNext()) {
                    XmMqttListener xmMqttListener = (XmMqttListener) localIterator.next();
                    xmMqttListener.onConnect(success);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Only the most recent message and its matched callback are kept. Each onMessageReceived call
     * overwrites both.
     */
    public JSONObject lastMessage = null;//保存消息
    public NamedRunnable lastCallback = null;

    /**
     * Resets the last-message fields, parses the JSON, and matches its seq against
     * pendingRequests. A match replaces the reported cmd with the callback's task id. Unparseable
     * text leaves lastMessage null, and it is still dispatched.
     */
    public void onMessageReceived(int seq, String topic, String message) {
        synchronized (this.setting) {
            this.lastCmd = seq;
            this.lastAck = false;
            this.lastMessage = null;
            this.lastCallback = null;
            if (message != null) {
                try {
                    this.lastMessage = new JSONObject(message);
                    String _seq = null;
                    if (this.lastMessage.has(MqttKeys.DevicePropertyKeys.seqKey)) {
                        _seq = this.lastMessage.getString(MqttKeys.DevicePropertyKeys.seqKey);
                    }

                    if (this.lastMessage.has(MqttKeys.DevicePropertyKeys.resultKey)) {
                        this.lastAck = this.lastMessage.getBoolean(MqttKeys.DevicePropertyKeys.resultKey);
                    }


                    // Keys must equal the seq read as a string from the JSON. A message without a
                    // seq, or with an unknown one, keeps the seq argument as its cmd.
                    if (_seq != null && this.pendingRequests.containsKey(_seq)) {

                        this.lastCallback = (NamedRunnable) this.pendingRequests.get(_seq);
                        this.lastCmd = this.lastCallback.getTaskId();
                        // With this action id, task id 9989 completes the request and records wake
                        // time and status. Any other task id is reported as 9988 and its entry
                        // stays pending.
                        if (this.lastMessage.has(MqttKeys.DevicePropertyKeys.actionIdKey) && MqttKeys.DevicePropertyKeys.watchDeviceType.equals(this.lastMessage.getString(MqttKeys.DevicePropertyKeys.actionIdKey))) {
                            if (this.lastCmd == 9989) {
                                handler.removeCallbacks(this.lastCallback);//清除一次性任务
                                this.pendingRequests.remove(_seq);
                                if (classChecker.isLogLibAvailable()) {
                                    SDKLog.get().getP2PWakeBean().setWake_up_time(System.currentTimeMillis());
                                    try {
                                        JSONObject payload = this.lastMessage.getJSONObject(MqttKeys.payloadKey);
                                        if (payload.has(MqttKeys.DevicePropertyKeys.statusKey)) {
                                            SDKLog.get().getP2PWakeBean().setWake_status(payload.getInt(MqttKeys.DevicePropertyKeys.statusKey));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                this.lastCmd = 9988;
                            }
                        } else {
                            // For any other action id, the matched request is completed. Its
                            // scheduled runnable is cancelled and its entry is removed.
                            handler.removeCallbacks(this.lastCallback);//清除一次性任务
                            this.pendingRequests.remove(_seq);
                        }
                    }
                    this.log("seq响应：" + _seq + "  cmd:" + this.lastCmd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The values are copied into locals before posting, because the next message
            // overwrites these fields before the handler runs.
            final int cmd = this.lastCmd;
            final boolean ack = this.lastAck;
            final JSONObject lastMessage = this.lastMessage;
            this.handler.post(() -> runMessage(this, cmd, ack, topic, lastMessage));

        }

    }

    /**
     * Null data is replaced by a new empty JSONObject for each listener. The outer while(true)
     * makes only one pass, since return follows the inner loop.
     */
    private void dispatchMessage(int seq, boolean success, String topic, JSONObject data) {
        synchronized (this.setting) {
            try {
                Iterator localIterator = this.listeners.iterator();

                while (true) {
                    while (localIterator.hasNext()) {
                        XmMqttListener xmMqttListener = (XmMqttListener) localIterator.next();
                        if (this.safeDispatch) {
                            try {
                                xmMqttListener.onMessageArrived(seq, success, topic, data == null ? new JSONObject() : data);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            xmMqttListener.onMessageArrived(seq, success, topic, data == null ? new JSONObject() : data);
                        }
                    }

                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Same structure as dispatchMessage, but extra is passed on even when it is null.
     */
    private void dispatchSendResult(int type, int resultCode, JSONObject extra) {
        synchronized (this.setting) {
            try {
                Iterator localIterator = this.listeners.iterator();

                while (true) {
                    while (localIterator.hasNext()) {
                        XmMqttListener xmMqttListener = (XmMqttListener) localIterator.next();
                        if (this.safeDispatch) {
                            try {
                                xmMqttListener.onMessageSendResult(type, resultCode, extra);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            xmMqttListener.onMessageSendResult(type, resultCode, extra);
                        }
                    }

                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Rejects null and duplicates with 0, and returns 1 only when the listener was actually added.
     */
    public int addListener(XmMqttListener xmMqttListener) {
        synchronized (this.setting) {
            if (xmMqttListener == null) {
                return 0;
            }

            if (this.listeners.contains(xmMqttListener)) {
                return 0;
            }

            this.listeners.add(xmMqttListener);
            this.log("mqtt 消息监听数量：" + this.listeners.size());
        }

        return 1;

    }

    /**
     * These static forwarders let the posted lambdas and MqttClientTask reach private methods of
     * this client.
     */
    public static void runSendComplete(XmMqttClient xmMqttClient) {
        xmMqttClient.notifySendComplete();
    }

    public static void runStatusChange(XmMqttClient xmMqttClient, int state) {
        xmMqttClient.dispatchStatus(state);
    }

    public static void runStopIfInactive(XmMqttClient xmMqttClient) {
        xmMqttClient.stopIfInactive();
    }

    public static void runNetworkChange(XmMqttClient xmMqttClient, int state) {
        xmMqttClient.onNetworkChanged(state);
    }

    public static void runConnectMqtt(XmMqttClient xmMqttClient) {
        xmMqttClient.connectMqtt();
    }

    public static void runMessage(XmMqttClient xmMqttClient, int seq, boolean success, String topic, JSONObject data) {
        xmMqttClient.dispatchMessage(seq, success, topic, data);
    }

    public static void runConnectDispatch(XmMqttClient xmMqttClient, boolean success) {
        xmMqttClient.dispatchConnect(success);
    }


    /**
     * Unlike dispatchMessage, this has no per-listener try, so safeDispatch does not apply to
     * send-complete callbacks.
     */
    private void notifySendComplete() {
        synchronized (this.setting) {
            try {
                Iterator iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    XmMqttListener xmMqttListener = (XmMqttListener) iterator.next();
                    xmMqttListener.onMessageSendComplete();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Stops only when the app is still in the background and a client exists. Flag 6 makes
     * stopMqtt post status 1300.
     */
    private void stopIfInactive() {
        if (!this.inForeground && this.mqttClient != null) {
            this.stopMqtt(6);
        }

    }

    private void connectMqtt() {
        synchronized (this.setting) {
            try {
                if (this.mqttClient != null) {
                    this.log("lose connectMqtt");
                    return;
                }

                this.connectTime = System.currentTimeMillis();
                String url = "ssl://" + this.setting.getHost() + ":" + this.setting.getPort();
                String clientId = this.setting.getClientId();
                this.mqttClient = new MqttAsyncClient(url, clientId, new MemoryPersistence());
                this.mqttClient.setCallback(this.mqttCallback);
                MqttConnectOptions options = new MqttConnectOptions();
                SSLSocketFactory socketFactory = this.createSslSocketFactory();

                options.setSocketFactory(socketFactory);
                options.setCleanSession(true);
                options.setConnectionTimeout(10);
                options.setKeepAliveInterval(60);
                options.setAutomaticReconnect(false);
                options.setUserName(this.setting.getUserName());
                options.setPassword(this.setting.getPassword().toCharArray());
                // The client id is passed as the user context. ConnectListener receives the client
                // hashCode only so it can be logged.
                this.mqttClient.connect(options, this.setting.getClientId(), new XmMqttClient.ConnectListener(this.mqttClient.hashCode()));
                this.log("连接中：" + this.mqttClient.hashCode() + this.setting.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
                this.log("连接异常：" + ex.getLocalizedMessage());
                this.connecting = false;
            }
        }

    }

    /**
     * Static accessors and setters that give the anonymous inner classes direct access to private
     * fields.
     */
    public static Runnable getDisconnectRunnable(XmMqttClient xmMqttClient) {
        return xmMqttClient.disconnectRunnable;
    }

    public static Runnable getReconnectRunnable(XmMqttClient xmMqttClient) {
        return xmMqttClient.reconnectRunnable;
    }

    public static XmMqttSetting getSettingFrom(XmMqttClient xmMqttClient) {
        return xmMqttClient.setting;
    }

    public static Handler getHandlerOf(XmMqttClient xmMqttClient) {
        return xmMqttClient.handler;
    }

    public static long getConnectTimeOf(XmMqttClient xmMqttClient) {
        return xmMqttClient.connectTime;
    }

    public static String getAppKeyOf(XmMqttClient xmMqttClient) {
        return xmMqttClient.appKey;
    }

    public static String getAppSecretOf(XmMqttClient xmMqttClient) {
        return xmMqttClient.appSecret;
    }

    public static boolean isConnectingOf(XmMqttClient xmMqttClient) {
        return xmMqttClient.connecting;
    }

    public static String getActivityNameOf(XmMqttClient xmMqttClient) {
        return xmMqttClient.activityName;
    }

    public static void setInForeground(XmMqttClient xmMqttClient, boolean inForeground) {
        xmMqttClient.inForeground = inForeground;
    }

    /**
     * Called from connectionLost and from both ConnectListener outcomes. This is how a finished
     * attempt releases the in-progress check in connect.
     */
    public static void clearConnecting(XmMqttClient xmMqttClient) {
        xmMqttClient.connecting = false;
    }

    public static void setFetching(XmMqttClient xmMqttClient, boolean fetching) {
        xmMqttClient.fetchingConfig = fetching;
    }

    public static void setActivityName(XmMqttClient xmMqttClient, String activityName) {
        xmMqttClient.activityName = activityName;
    }

    public static void runScheduleStop(XmMqttClient xmMqttClient) {
        xmMqttClient.scheduleStop();
    }

    /**
     * connectRunnable and disconnectRunnable are MqttClientTask objects built with codes 1 and 2.
     * connect and scheduleStop keep these single instances so they can be removed before being
     * queued again.
     */
    private Runnable connectRunnable = new MqttClientTask(this, 1);

    private Runnable disconnectRunnable = new MqttClientTask(this, 2);

    // 未连接时按 auto_connect_time 周期重试连接
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // The chain ends once connected. While a connect is in progress it only re-posts
            // itself. With auto-connect on it calls connect(4) and re-posts. With auto-connect off
            // and nothing in progress, it stops re-posting.
            if (!isConnected()) {
                getHandlerOf(XmMqttClient.this).removeCallbacks(getReconnectRunnable(XmMqttClient.this));

                if (isConnectingOf(XmMqttClient.this)) {
                    getHandlerOf(XmMqttClient.this).postDelayed(getReconnectRunnable(XmMqttClient.this), getSettingFrom(XmMqttClient.this).getAuto_connect_time());
                } else if (getSettingFrom(XmMqttClient.this).isAutoConnect()) {
                    connect(4);
                    getHandlerOf(XmMqttClient.this).postDelayed(getReconnectRunnable(XmMqttClient.this), getSettingFrom(XmMqttClient.this).getAuto_connect_time());
                }
            }
        }
    };

}
